/*
 * Runs the promo-code screen: the user types a code, submits it to EnterCodeViewModel, and sees
 * the newest reward record. onCreateView inflates the layout, and onViewCreated wires the back,
 * list and FAQ clicks and builds two styled tip texts with tappable spans. It also attaches a
 * SubmitObserver to promoLiveData and a RecordObserver to recordsLiveData, then asks for the
 * records. A submit click opens a loading dialog and stores it in toaster before the code is sent,
 * so SubmitObserver can report the outcome in it and then clear it.
 */
package app.entercode.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.slider.EnterCodeViewModel
import com.miderex.lightsail.slider.ui.fragment.EnterCodeFragment.MyUrlSpan
import lightsail.vpn.free.proxy.unblock.R
import rewarded.model.RewardedRecord
import rewarded.model.RewardedResult

class EnterCodeFragment : BaseFragment() {
    private lateinit var root: View
    /**
     * Public so SubmitObserver can call getRecords again after a successful submit.
     */
    val viewModel: EnterCodeViewModel by viewModels { viewModelFactory }
    /**
     * Null when no activity was available at submit time, or after SubmitObserver has handled a
     * result, so readers must use safe calls.
     */
    var toaster: LoadingFragment2? = null
    /** The submit click's loading dialog; the same dialog as toaster. */
    var loading: LoadingFragment2?
        get() = toaster
        set(value) { toaster = value }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_enter_code, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_nav).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.fab).setOnClickListener {
            findNavController().navigate(
                R.id.action_EnterCodeFragment_to_NodeListFragment
            )
        }
        requireView().findViewById<TextView>(R.id.tv_more).setOnClickListener {
            findNavController().navigate(R.id.action_EnterCodeFragment_to_FaqFragment)
        }
        // The error tip starts hidden; only a failed submit in SubmitObserver makes it visible.
        requireView().findViewById<ConstraintLayout>(R.id.cl_input_error_tip).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_enter_code).setOnClickListener {
            // The dialog is created and stored before verifyPromo runs, so the result observer
            // finds it in toaster.
            toaster = activity?.supportFragmentManager?.let { it1 ->
                LoadingFactory().createLoadingFragment().apply {
                    show(it1, "loading")
                }
            }
            // Sends an empty code when the input field is not found.
            viewModel.verifyPromo(
                requireView().findViewById<EditText?>(R.id.et_enter_code)?.text?.toString() ?: ""
            )
        }
        // Three pieces: only the middle one carries MyUrlSpan, and the two around it get a colour
        // span. SPAN_EXCLUSIVE_EXCLUSIVE stops each span from spreading onto text appended next to
        // it.
        val tips1 = SpannableStringBuilder().apply {
            append(
                "1.Follow our Facebook homepage",
                ForegroundColorSpan(Color.parseColor("#B1CDFF")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(
                " www.facebook.com/examplepage/ ",
                MyUrlSpan("https://www.facebook.com/examplepage/"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(", and we will issue the code regularly.",
                ForegroundColorSpan(Color.parseColor("#B1CDFF")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView does not pass taps to the click spans, so the
        // link would not respond.
        requireView().findViewById<TextView>(R.id.tv_tips1).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_tips1).text =
            tips1
        val tips2 = SpannableStringBuilder().apply {
            append("2.Click ", ForegroundColorSpan(Color.parseColor("#B1CDFF")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Only the word "here " is tappable, through ShareLinkSpan; the surrounding text is
            // colour only.
            append("here ", ShareLinkSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("or the button below. Participate in the invitation activity.",
                ForegroundColorSpan(Color.parseColor("#B1CDFF")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        requireView().findViewById<TextView>(R.id.tv_tips2).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_tips2).text =
            tips2
        // Tied to viewLifecycleOwner, so results stop reaching the observer once the view is
        // destroyed.
        viewModel.promoLiveData.observe(viewLifecycleOwner, SubmitObserver<RewardedResult>(this))
        // The three record labels start unselected; RecordObserver selects each one it fills with
        // text.
        requireView().findViewById<TextView?>(R.id.tv_record_date).apply {
            isSelected = false
        }
        requireView().findViewById<TextView?>(R.id.tv_record_type).apply {
            isSelected = false
        }
        requireView().findViewById<TextView?>(R.id.tv_record_reward).apply {
            isSelected = false
        }
        viewModel.recordsLiveData.observe(
            viewLifecycleOwner,
            RecordObserver<RewardedRecord>(this)
        )
        // Requested after RecordObserver is attached, so the loaded records are shown in the
        // labels.
        viewModel.getRecords()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
