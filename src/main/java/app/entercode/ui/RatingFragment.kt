package app.entercode.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.base.BaseDialogFragment
import app.vpn.service.BaseApplication
import ads.ViewIds
import com.miderex.lightsail.widget.RatingAnimationView
import lightsail.vpn.free.proxy.unblock.R
import unnamed.ClickDispatcher
import java.util.Calendar
import java.util.TimeZone

/**
 * Rating dialog. Every view creation records that the prompt was shown and overwrites the stored
 * time.
 */
class RatingFragment : BaseDialogFragment() {

    companion object {
        val TAG: String = RatingFragment::class.java.simpleName

        /** Shows the rating dialog over the given activity. */
        @JvmStatic
        fun show(activity: FragmentActivity) {
            RatingFragment().show(activity.supportFragmentManager, TAG)
        }

        /** Opens the rating dialog from a slider item; the context must be the hosting activity. */
        @JvmStatic
        fun launchScreen(context: Context) {
            show(context as FragmentActivity)
        }

        /** Starts the Play Store page of appPkgName; returns false when no Play Store handles it. */
        @JvmStatic
        fun tryOpenMarket(context: Context, appPkgName: String, onMarketFound: () -> Unit): Boolean {
            return RatingHelper().tryOpenMarket(context, appPkgName, onMarketFound)
        }
    }

    /**
     * Closes the dialog. rateNow first opens the store page; a positive click records that the
     * user rated.
     */
    fun dismissRating(fromPositiveClick: Boolean, rateNow: Boolean) {
        if (fromPositiveClick) {
            BaseApplication.preferences.edit().putBoolean("rated", true).apply()
        }
        if (rateNow) {
            RatingHelper().openMarketRating(requireContext())
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Width comes from the dialog_width dimen, truncated to whole pixels. Height fills the
        // parent.
        dialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.dialog_width).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setDimAmount(0.8f)
        dialog?.setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_rating,container,false)
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(ViewIds.iv_close).setOnClickListener(ClickDispatcher(30, this))
        requireView().findViewById<RatingAnimationView>(ViewIds.rav_rating).setOnRatingClickListener(RatingAnimationListener(this))

        // Remember that the rating prompt was shown and when (UTC).
        BaseApplication.preferences
            .edit()
            .putBoolean("cancelRatingBefore", true)
            .apply()

        // Stored as epoch milliseconds. The UTC zone does not change this value, because
        // Date.getTime is the same in every zone.
        BaseApplication.preferences
            .edit()
            .putLong(
                "cancelRatingTime",
                Calendar.getInstance(TimeZone.getTimeZone("UTC")).time.time
            ).apply()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
