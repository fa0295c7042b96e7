/*
 * Builds the feedback form and wires its listeners and observers in onViewCreated. All of them
 * share the activity-scoped FeedbackViewModel and reach views and state back through this
 * fragment. Tag clicks and text watchers update the validity flags and the draft. Submit starts
 * the text upload, and the observed upload result hands off to the loading fragment. Picked
 * attachments come back through onActivityResult into the view model's attachment queue.
 */
package app.entercode.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.PermissionActivity
import app.feedback.model.FeedbackTextResponse
import app.feedback.model.Picture
import app.feedback.ui.picture.PicturesAdapter
import app.location.store.ViewModelFactory
import app.slider.FeedbackViewModel
import android.widget.EditText
import unnamed.MultiTargetAnimatorListener
import unnamed.StartScreenObserver
import lightsail.vpn.free.proxy.unblock.R

class FeedbackFragment : BaseFragment() {

    companion object {
        /**
         * The companion accessors let helper classes reach private or internal state through a
         * fragment reference. Two of them return the same view model.
         */
        fun getLoadingFragment(fragment: FeedbackFragment): LoadingFragment2? {
            return fragment.loadingFragment
        }

        internal fun getViewModelOf(fragment: FeedbackFragment): FeedbackViewModel {
            return fragment.viewModel
        }

        internal fun viewModelOf(fragment: FeedbackFragment): FeedbackViewModel {
            return fragment.viewModel
        }

        fun getRepositoryOf(fragment: FeedbackFragment): ViewModelFactory {
            return fragment.viewModelFactory
        }
    }

    // Shared with the hosting activity.
    internal val viewModel by activityViewModels<FeedbackViewModel> { viewModelFactory }

    private var rootView: View? = null
    /**
     * SubmitResultObserver reads this field. While it is null, upload results show nothing.
     */
    var loadingFragment: LoadingFragment2? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The inflated root is also kept in rootView. The extension getters below use
        // requireView() instead, so they only work after this method returns.
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false)

        return rootView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list order sets draft.option in TagClickListener, which stores the tag's index. So
        // tv_feedback_5 maps to 0, tv_feedback_1 maps to 1, and so on up to tv_feedback_4 at 4.
        val tags = arrayListOf<TextView>(tv_feedback_5, tv_feedback_1, tv_feedback_2, tv_feedback_3, tv_feedback_4)
        tags.forEach {
            it.setOnClickListener(TagClickListener(it, this@FeedbackFragment, tags))
        }

        // The animator runs through 0, 1, 0, 1 over 600 ms, so its value rises twice, and it
        // drives a MultiTargetAnimatorListener for the suggestion field. The email field gets a
        // matching animator below.
        val errorAnimator = ObjectAnimator.ofFloat(0f, 1f, 0f, 1f).setDuration(600)
        errorAnimator.addUpdateListener(MultiTargetAnimatorListener(3, this@FeedbackFragment))

        // The counter shows 200 before any text is typed. After that, FeedbackTextWatcher owns
        // this field.
        tv_feedback_suggestion_left_count.text = 200.toString()
        ev_feedback_suggestion.addTextChangedListener(
                FeedbackTextWatcher(
                        this@FeedbackFragment,
                        errorAnimator,
                        tags
                )
        )

        val emailErrorAnimator = ObjectAnimator.ofFloat(0f, 1f, 0f, 1f).setDuration(600)
        emailErrorAnimator.addUpdateListener(MultiTargetAnimatorListener(4, this@FeedbackFragment))

        // The error label starts hidden. After that, only EmailTextWatcher toggles it.
        tv_feedback_email_error.visibility = View.GONE
        et_feedback_email.addTextChangedListener(
                EmailTextWatcher(
                        this@FeedbackFragment, emailErrorAnimator
                )
        )
        // The new filter is placed first and the existing filters are kept after it, so
        // SymbolInputFilter sees the input before any filter already set on the view.
        ev_feedback_suggestion.filters =
                arrayOf(SymbolInputFilter(this@FeedbackFragment), *ev_feedback_suggestion.filters)
        et_feedback_email.filters =
                arrayOf(SymbolInputFilter(this@FeedbackFragment), *et_feedback_email.filters)


        // Attachments appear in a vertical grid with three columns.
        rv_pics.layoutManager =
                GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // The adapter starts with a single Picture(null) entry. If the host activity is not a
        // PermissionActivity, it receives null.
        rv_pics.adapter = PicturesAdapter(
                mutableListOf(Picture(null)),
                activity as? PermissionActivity,
                viewModel,
                rv_pics,
                3
        )

        // The clicked view is stored on the factory before the upload starts. Each click triggers
        // a new uploadFeedbackText call.
        tv_submit.setOnClickListener {
            getRepositoryOf(this@FeedbackFragment).fileTracker = it
            getViewModelOf(this@FeedbackFragment).uploadFeedbackText()
        }
        // Observers are bound to viewLifecycleOwner, so they stop receiving values once the view
        // is destroyed and are re-added with the next view.
        viewModel.submitEnabled.observe(viewLifecycleOwner,
                StartScreenObserver<Boolean>(
                        7, this@FeedbackFragment
                )
        )
        viewModel.uploadResult.observe(viewLifecycleOwner,
                SubmitResultObserver<FeedbackTextResponse>(
                        this@FeedbackFragment
                )
        )
        cl_feedback_root.addOnLayoutChangeListener(
                FeedbackLayoutListener(
                        this@FeedbackFragment
                )
        )

    }

    /**
     * Only request code 200 is handled. A successful pick offers its Uri, and anything else offers
     * null, so the attachment queue gets a value in both cases. An OK result with no Intent offers
     * null as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            200 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.pollAttachment()
                            .offer(data?.data)
                } else {
                    viewModel.pollAttachment().offer(null)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

// The fragment_feedback views the code above reads, looked up in the fragment's view.
private val FeedbackFragment.tv_feedback_1: TextView get() = requireView().findViewById(R.id.tv_feedback_1)
/**
 * Every access to these getters runs findViewById again with no caching. Because requireView()
 * throws when no view exists, they may only be used between onCreateView and onDestroyView.
 */
private val FeedbackFragment.tv_feedback_2: TextView get() = requireView().findViewById(R.id.tv_feedback_2)
private val FeedbackFragment.tv_feedback_3: TextView get() = requireView().findViewById(R.id.tv_feedback_3)
private val FeedbackFragment.tv_feedback_4: TextView get() = requireView().findViewById(R.id.tv_feedback_4)
private val FeedbackFragment.tv_feedback_5: TextView get() = requireView().findViewById(R.id.tv_feedback_5)
private val FeedbackFragment.tv_feedback_suggestion_left_count: TextView get() = requireView().findViewById(R.id.tv_feedback_suggestion_left_count)
private val FeedbackFragment.ev_feedback_suggestion: EditText get() = requireView().findViewById(R.id.ev_feedback_suggestion)
private val FeedbackFragment.tv_feedback_email_error: TextView get() = requireView().findViewById(R.id.tv_feedback_email_error)
private val FeedbackFragment.et_feedback_email: EditText get() = requireView().findViewById(R.id.et_feedback_email)
private val FeedbackFragment.rv_pics: RecyclerView get() = requireView().findViewById(R.id.rv_pics)
private val FeedbackFragment.tv_submit: TextView get() = requireView().findViewById(R.id.tv_submit)
private val FeedbackFragment.cl_feedback_root: View get() = requireView().findViewById(R.id.cl_feedback_root)
