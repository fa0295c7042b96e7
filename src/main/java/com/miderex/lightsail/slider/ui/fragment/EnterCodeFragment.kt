/*
 * Builds the rewarded-code screen. The layout is inflated once into root, and onViewCreated then
 * wires click listeners that each receive this fragment, a styled tip with a tappable link, and
 * two LiveData observers on a shared RewardedViewModel. The view model comes from the store
 * returned by ViewModelStoreProvider and the inherited viewModelFactory, so its data can outlive
 * this view. Record loading starts last, on GlobalScope, after the record observer is registered,
 * so results the loader posts reach the screen through that observer.
 */
package com.miderex.lightsail.slider.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import app.ads.asBlock
import app.invite.RewardedRecordLoader
import app.invite.RewardedViewModel
import app.feedback.battery.EnterCodeClickListener
import app.feedback.battery.EnterCodeCloseClickListener
import app.feedback.battery.LoadingFragment
import app.feedback.battery.OpenRewardedRecordListener
import app.feedback.battery.OpenShareListener
import app.feedback.battery.RewardResultObserver
import app.feedback.battery.RewardedRecordObserver
import app.feedback.battery.ShareClickListener
import app.ui.BaseFragment
import app.ui.LocaleUtils
import com.miderex.lightsail.AppApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ViewModelStoreProvider

class EnterCodeFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The view model is created lazily on first access, which is the observe call in
     * onViewCreated. The store lambda casts the provider's result, so anything other than a
     * ViewModelStore throws ClassCastException there.
     */
    val viewModel: RewardedViewModel by createViewModelLazy(
        RewardedViewModel::class,
        { ViewModelStoreProvider(19, this).invoke() as ViewModelStore }
    ) { viewModelFactory }

    /**
     * This is assigned in onCreateView. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View

    var mAppContext: Context? = null
    var binding: LoadingFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_enter_code, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Auto-mirroring flips the back icon in right-to-left layouts.
        root.findViewById<ImageView>(R.id.iv_nav)?.drawable?.apply {
            isAutoMirrored = true
        }

        root.findViewById<ImageView>(R.id.iv_nav)!!.setOnClickListener(EnterCodeCloseClickListener(this))
            root.findViewById<ImageView>(R.id.fab)!!.setOnClickListener(ShareClickListener(this))
            root.findViewById<TextView>(R.id.tv_more)!!.setOnClickListener(
                OpenRewardedRecordListener(this)
            )
            // The error tip starts hidden each time the view is created, including when the
            // fragment returns from the back stack.
            root.findViewById<ConstraintLayout>(R.id.cl_input_error_tip)!!.visibility = View.GONE
            root.findViewById<TextView>(R.id.tv_enter_code)!!.setOnClickListener(EnterCodeClickListener(this))
            // Each of the three segments carries its own span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // appended next to a segment from taking on that segment's colour or link.
            val builder = SpannableStringBuilder()
            builder.append(getString(R.string.rewarded_tips1_first), ForegroundColorSpan(Color.parseColor("#B1CDFF")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" www.facebook.com/examplepage ", MyUrlSpan("https://www.facebook.com/examplepage/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.rewarded_tips1_second), ForegroundColorSpan(Color.parseColor("#B1CDFF")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod, taps on the URLSpan segment are not sent to the span, so
            // the link could not be opened.
            root.findViewById<TextView>(R.id.tv_tips1)!!.movementMethod = LinkMovementMethod.getInstance()
            root.findViewById<TextView>(R.id.tv_tips1)!!.text = builder
            root.findViewById<TextView>(R.id.tv_tips2)!!.text = getString(R.string.rewarded_tips2)
            root.findViewById<TextView>(R.id.tv_tips2)!!.setOnClickListener(OpenShareListener(this))
            viewModel.rewardedResultLiveData.observe(viewLifecycleOwner, RewardResultObserver(this))
            // The three record header views start unselected on every view creation.
            root.findViewById<TextView>(R.id.tv_record_date)!!.isSelected = false
            root.findViewById<TextView>(R.id.tv_record_type)!!.isSelected = false
            root.findViewById<TextView>(R.id.tv_record_reward)!!.isSelected = false
            viewModel.rewardedRecordLiveData.observe(viewLifecycleOwner, RewardedRecordObserver(this))
            // The observer above is bound to viewLifecycleOwner, so results that arrive after the
            // view is destroyed are not delivered to it.
            GlobalScope.launch(block = RewardedRecordLoader(viewModel).asBlock())
    }

    /**
     * Caches one localized context per fragment instance. Only the context passed on the first
     * call is used; later calls return the cached value and ignore their argument.
     */
    fun getAppContext(context: Context): Context {
        if (mAppContext == null) {
            mAppContext = LocaleUtils.createLocalizedContext(context, AppApplication.language)
        }
        return mAppContext!!
    }


    /**
     * Drops the default URLSpan underline so the link shows only as span text.
     */
    class MyUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
