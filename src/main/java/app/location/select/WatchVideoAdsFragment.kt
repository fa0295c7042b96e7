/*
 * Shows a dialog that the user can cancel. Its layout has a close button plus the try background,
 * text and video icon views, which the listener classes animate through findCachedView.
 * contentText, rewardGranted, adController and the two animators are public properties. onDestroy
 * detaches and cancels the animators and clears the ad handle. Views are found lazily through an
 * id cache that onDestroyView empties.
 */
package app.location.select

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import app.ads.AdHandle
import app.ads.AdsRepository
import app.base.BaseDialogFragment
import lightsail.vpn.free.proxy.unblock.R

class WatchVideoAdsFragment : BaseDialogFragment() {

    var contentText: String? = null
    var rewardGranted: Boolean = false
    var adController: AdHandle? = null
    var tryAnimator: Animator? = null
    var backgroundAnimator: Animator? = null

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed before cancelling, so cancelling does not call back into listeners
        // that reach into this fragment's views.
        backgroundAnimator?.removeAllListeners()
        tryAnimator?.removeAllListeners()
        tryAnimator?.cancel()
        backgroundAnimator?.cancel()
        findCachedView<ImageView>(ViewIds.iv_try_background)?.setOnClickListener(null)
        adController = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.dialog_width)
            .toInt(), MATCH_PARENT)
        dialog?.window?.setDimAmount(0.8f)
        // Unlike the rewarded confirmation dialog, this one closes on a back press or an outside
        // touch.
        dialog?.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_watch_video_ads, container, false)
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The cast is unchecked: the type argument must match the real view class, or a
     * ClassCastException appears where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewFromCache = viewCache!![id]
        if (viewFromCache == null) {
            val rootView = view ?: return null
            viewFromCache = rootView.findViewById(id)
            viewCache!![id] = viewFromCache
        }
        return viewFromCache as T?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // close
        findCachedView<ImageView>(ViewIds.iv_close)!!.setOnClickListener { dismiss() }
        AdsRepository.getInstance().adsEnabledLiveData.observe(this) { }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    companion object {
        val TAG: String = WatchVideoAdsFragment::class.java.simpleName

        val factory get() = WatchVideoAdsFactory
    }
}
