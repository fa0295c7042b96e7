/*
 * Shows a dialog that cannot be cancelled. It holds a message and one finish button, which runs
 * the optional callback and then dismisses the dialog. The message comes from contentText. If
 * contentText is null or empty, it falls back to a string resource. Views are looked up through an
 * id cache that onDestroyView empties, so a recreated view never gets views from the previous one.
 */
package app.location.select

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import lightsail.vpn.free.proxy.unblock.R.id as ViewIds
import app.base.BaseDialogFragment
import lightsail.vpn.free.proxy.unblock.R

class RewardedOkFragment : BaseDialogFragment() {

    var contentText: String? = null
    /**
     * Defaults to an empty lambda and is set to null in onDestroy, so the click handler no longer
     * holds it once the fragment is gone.
     */
    var callback: (() -> Unit)? = {}

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.dialog_width)
            .toInt(), MATCH_PARENT)
        dialog?.window?.setDimAmount(0.8f)
        // Back presses and outside touches do not close the dialog, so the finish button is the
        // only way shown to close it.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_rewarded_ok, container, false)
    }

    private var viewCache: HashMap<Int, View?>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewFromCache = viewCache!![id]
        // A null entry triggers a new findViewById, whether the id was never looked up or was not
        // found. Before the view exists, or after it is gone, the method returns null and caches
        // nothing.
        if (viewFromCache == null) {
            val rootView = view ?: return null
            viewFromCache = rootView.findViewById(id)
            viewCache!![id] = viewFromCache
        }
        return viewFromCache as T?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (TextUtils.isEmpty(contentText)) {
            contentText = context?.getString(R.string.dialog_rewarded_ok_content)
        }
        findCachedView<TextView>(ViewIds.tv_connection_fail_content)!!.text = contentText
        findCachedView<TextView>(ViewIds.tv_finish)!!.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    companion object {
        private val TAG: String = RewardedOkFragment::class.java.simpleName

        val factory = RewardedOkFragmentFactory()
    }
}
