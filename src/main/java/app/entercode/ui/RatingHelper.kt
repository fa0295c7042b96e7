package app.entercode.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.vpn.service.BaseApplication
import lightsail.vpn.free.proxy.unblock.R

class RatingHelper {

    fun getRatingTag(): String {
        return RatingFragment.TAG
    }

    fun createRatingView(): RatingFragment {
        return RatingFragment()
    }

    fun openMarketRating(context: Context) {
        val appPkgName = context.packageName
        val uri = Uri.parse("market://details?id=$appPkgName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // Flags 0 returns every matching activity; setting the component below sends the intent
        // straight to Play rather than to another market app.
        val marketActivities = context.packageManager.queryIntentActivities(goToMarket, 0)
        for (info in marketActivities) {
            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                val rsContext = BaseApplication.appContext!!
                val toastLayout =
                    LayoutInflater.from(rsContext)
                        .inflate(R.layout.fragment_rating_gp, null)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                toastLayout.layoutParams = layoutParams
                Toast(rsContext).run {
                    view = toastLayout
                    setMargin(0f, 0f)
                    duration = Toast.LENGTH_SHORT
                    // FILL gravity, MATCH_PARENT params and zero margins stretch the toast view
                    // over the whole screen.
                    setGravity(Gravity.FILL, 0, 0)
                    show()
                }

                goToMarket.component = ComponentName(
                    info.activityInfo.applicationInfo.packageName,
                    info.activityInfo.name
                )
                context.startActivity(goToMarket)
                break
            }
        }
    }

    fun tryOpenMarket(
        context: Context,
        appPkgName: String,
        onMarketFound: () -> Unit
    ): Boolean {
        val uri = Uri.parse("market://details?id=$appPkgName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        val marketActivities = context.packageManager.queryIntentActivities(goToMarket, 0)
        for (info in marketActivities) {
            if (info.activityInfo.applicationInfo.packageName == "com.android.vending") {
                // Runs before the activity starts, so the caller can show its own message first;
                // it is skipped when Play is absent and false is returned.
                onMarketFound()
                goToMarket.component =
                    ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name
                    )
                context.startActivity(goToMarket)
                return true
            }
        }
        return false
    }
}
