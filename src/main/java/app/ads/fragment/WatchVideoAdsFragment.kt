/*
 * A dialog fragment that switches between three layouts through updateState: free-to-connect, a
 * loading spinner, and retry plus lucky spin. onViewCreated wires each button group to its click
 * listener and shows state 0. startCountDown polls AdsRepository for a ready native ad on a
 * background thread, then passes the result to CountDownTask on the main thread. onDestroyView
 * stops the spinner, drops onDismiss and cancels the polling job.
 */
package app.ads.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AdsRepository
import app.ads.asBlock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.location.adapter.AdapterCallbackHolder
import app.ui.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class WatchVideoAdsFragment : BaseDialogFragment() {
    /**
     * Holds only the outer polling job, so a restart or destroyed view can cancel it. The inner
     * main-thread launch runs in GlobalScope and is not its child.
     */
    var countDownJob: Job? = null

    /**
     * 动画状态：
     * 0：免费使用/默认直接去连接
     * 1: 广告加载中转圈
     * 2: 显示幸运转盘与重试按钮
     */
    @JvmField
    var state = 0
    /**
     * When this is set, onViewCreated casts it to AdapterCallbackHolder and uses that holder's
     * callback view.
     */
    var listener: VideoAdsCallback? = null
    companion object {
        val TAG: String = WatchVideoAdsFragment::class.java.simpleName
    }

    @JvmField
    var onDismiss: (() -> Unit)? = {}

    fun startCountDown() {
        // Cancelling first keeps at most one polling job alive across repeated calls.
        countDownJob?.cancel()
        // 启动后台广告预热检查任务
        // 逻辑：最多检查 10 次，每次间隔 1 秒，广告就绪即停止
        countDownJob = GlobalScope.launch(Dispatchers.Default) {
            val maxWaitSeconds = 10
            var isAdReady = false
            // Up to ten checks, with a one-second delay after each miss. An ad that is ready at i
            // = 2 ends the loop after about 2 s. An ad that never becomes ready takes about 10 s,
            // because the last delay still runs.
            for (i in 0 until maxWaitSeconds) {
                isAdReady = AdsRepository.getInstance().isNativeReady()
                if (isAdReady) {
                    break
                }
                delay(1000L)
            }

            // 回到主线程处理检查结果
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // The poll result is boxed in a BooleanRef, and CountDownTask is built with it and
                // this fragment. asBlock then turns the task into a block that runs at once with
                // the main-thread scope as receiver.
                CountDownTask(Ref.BooleanRef().apply { element = isAdReady }, this@WatchVideoAdsFragment, null).asBlock<CoroutineScope, Unit>()(this)
            }
        }
    }

    /**
     * Shows one layout by toggling the four button groups and setting their texts. Views are
     * looked up through the nullable view, so calls made without a view only update state. Codes
     * other than 0, 1 and 2 change no views but are still stored.
     */
    fun updateState(stateCode: Int) {
        when (stateCode) {
            0 -> {
                view?.findViewById<TextView>(R.id.tv_policy_title)?.text = getString(R.string.dialog_watch_video_ads_title)
                view?.findViewById<TextView>(R.id.tv_connection_fail_content)?.text = getString(R.string.dialog_watch_video_ads_content)
                view?.findViewById<LinearLayout>(R.id.ll_loading_ads)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_lucky_spin)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_retry_background)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_free_to_connect)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_try)?.text = getString(R.string.dialog_watch_video_ads_free_to_connect)
            }
            1 -> {
                view?.findViewById<TextView>(R.id.tv_policy_title)?.text = getString(R.string.dialog_watch_video_ads_title)
                view?.findViewById<TextView>(R.id.tv_connection_fail_content)?.text = getString(R.string.dialog_watch_video_ads_content)
                view?.findViewById<TextView>(R.id.tv_loading_ads)?.text = getString(R.string.dialog_watch_video_ads_loading)
                view?.findViewById<LinearLayout>(R.id.ll_loading_ads)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_lucky_spin)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_retry_background)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_free_to_connect)?.visibility = View.GONE

                // The spinner is started only here. States 0 and 2 hide its container without
                // stopping it, and onDestroyView clears it.
                val animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotation)
                animation.setInterpolator(LinearInterpolator())
                // Overrides the duration set in the animation resource with 1200 ms, and the
                // interpolator is replaced with a linear one.
                animation.setDuration(1200)
                view?.findViewById<ImageView>(R.id.iv_loading)?.startAnimation(animation)
            }
            2 -> {
                view?.findViewById<TextView>(R.id.tv_policy_title)?.text = getString(R.string.dialog_watch_video_ads_preparing)
                view?.findViewById<TextView>(R.id.tv_connection_fail_content)?.text = getString(R.string.dialog_watch_video_ads_preparing_content)
                view?.findViewById<LinearLayout>(R.id.ll_loading_ads)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_lucky_spin)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_retry_background)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_free_to_connect)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tv_retry)?.text = getString(R.string.dialog_watch_video_ads_retry)
                view?.findViewById<TextView>(R.id.tv_lucky_spin)?.text = getString(R.string.dialog_watch_video_ads_free_unlock)
            }
        }
        state = stateCode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing rootView first means the null check always passes, so each call inflates a new
        // layout instead of reusing an old one.
        rootView = null
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_watch_video_ads, container, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<ImageView?>(R.id.iv_loading)?.clearAnimation()
        onDismiss = null
        countDownJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before updateState(0), so the free-to-connect group can be
        // clicked as soon as it shows.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(DismissClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.ll_free_to_connect).setOnClickListener(PremiumAdClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.ll_retry_background).setOnClickListener(WatchAdClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.ll_lucky_spin).setOnClickListener(LuckySpinClickListener(this))

        updateState(0)

        // 外部设置了回调时，自动触发免费连接按钮的点击
        if (listener != null) {
            (listener as AdapterCallbackHolder).callback.view?.findViewById<LinearLayout>(R.id.ll_free_to_connect)!!.performClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width comes from the dialog_width dimension, truncated to whole pixels. Height -1 is
        // MATCH_PARENT.
        dialog?.window?.setLayout(requireContext().resources.getDimension(R.dimen.dialog_width).toInt(), -1)
        dialog?.window?.setDimAmount(0.8f)
        // Lets back press and outside touches cancel the dialog.
        dialog?.setCancelable(true)
    }

    /**
     * Declares no members, so any object can be assigned to listener, but onViewCreated expects an
     * AdapterCallbackHolder.
     */
    interface VideoAdsCallback {}
}
