/*
 * Builds two kinds of CustomDialogFragment. The first is a double-confirm dialog that shows ads
 * and whose title depends on a position code. The second is a premium-server dialog whose title,
 * content and left button depend on an expiry flag. Each button is added to the dialog's buttons
 * list as a Triple of colored text, click listener and an optional drawable resource id, in
 * left-then-right order. All strings and drawables come from BaseApplication.appContext, which
 * must be non-null when these methods run.
 */
package app.home.ui.fragment

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import lightsail.vpn.free.proxy.unblock.R
import app.vpn.service.BaseApplication

class ConfirmDialogFactory {
    /**
     * The adsPosition code picks the title: 1 gives the stop-connection title, 2 the
     * change-location title, and any other value the exit-lobby title. The code is also stored on
     * the dialog as its adsPosition.
     */
    fun createDoubleConfirmDialog(
        leftButtonListener: DialogClickListener,
        rightButtonListener: DialogClickListener,
        adsPosition: Int
    ): CustomDialogFragment {
        return CustomDialogFragment().apply {
            // Set dialog properties
            title = BaseApplication.appContext!!.resources.getString(
                when (adsPosition) {
                    1 -> R.string.dialog_double_confirm_title_stop_connection
                    2 -> R.string.dialog_double_confirm_title_change_location

                    else -> R.string.dialog_double_confirm_exit_game_lobby
                }
            )
            titleMode = 4
            headerImage = BaseApplication.appContext!!.getDrawable(R.drawable.bg_double_confirm)
            headerImageMode = 1
            cancelable = true
            closeButtonVisible = false
            // Add buttons to the dialog's buttons list
            // Left button text color
            val leftButtonText = SpannableStringBuilder().apply {
                // Each label is one span covering the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text inserted later at either edge from taking the color.
                val leftButtonColor = Color.parseColor("#FFAE21")
                append(
                    BaseApplication.appContext!!.getString(R.string.dialog_exit_game_lobby_cancel),
                    ForegroundColorSpan(leftButtonColor),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A null third element means the left button has no icon.
            buttons.add(
                Triple(
                    leftButtonText,
                    leftButtonListener,
                    null
                )
            )

            // Right button text color
            val rightButtonText = SpannableStringBuilder().apply {
                val rightButtonColor = Color.parseColor("#FFAE21")
                append(
                    BaseApplication.appContext!!.getString(R.string.dialog_exit_game_lobby_yes),
                    ForegroundColorSpan(rightButtonColor),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            buttons.add(
                Triple(
                    rightButtonText,
                    rightButtonListener,
                    null
                )
            )
            // This assignment comes after the earlier cancelable = true, so the returned dialog is
            // not cancelable.
            cancelable = false
            showAds = true
            // The this. prefix is needed because the parameter shadows the dialog property inside
            // apply.
            this.adsPosition = adsPosition
        }
    }


    /**
     * The flag selects the title, the content line, and whether the left button reads as the
     * free-server or the connect-now label. The right button always uses the premium-server label
     * with the crown icon.
     */
    fun createPremiumDialog(
        premiumServerExpired: Boolean,
        leftButtonListener: DialogClickListener,
        rightButtonListener: DialogClickListener
    ): CustomDialogFragment {
        val leftButtonText: SpannableStringBuilder = SpannableStringBuilder().apply {
            val leftButtonColor: Int = Color.parseColor("#6A7892")
            append(
                BaseApplication.appContext!!.getString(R.string.dialog_end_of_premium_button_free_server),
                ForegroundColorSpan(leftButtonColor),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Despite its name, title holds the dialog itself; the later lines add buttons to it and
        // return it.
        val title = CustomDialogFragment().apply {
            title = BaseApplication.appContext!!.resources.getString(
                if (premiumServerExpired) {
                    R.string.dialog_end_of_premium_server
                } else {
                    R.string.dialog_end_of_premium_server_expired
                }
            )
            titleMode = 3
            contentLines = listOf(
                BaseApplication.appContext!!.getString(
                    if (premiumServerExpired) {
                        R.string.dialog_end_of_premium_server_content_expired
                    } else {
                        R.string.dialog_end_of_premium_server_content
                    }
                )
            )
            headerImage = BaseApplication.appContext!!.getDrawable(R.drawable.bg_no_premium_server_ads)
            headerImageMode = 2
            cancelable = true
            closeButtonVisible = true
        }

        // Example: premiumServerExpired false gives the connect-now label, and true gives the
        // free-server label.
        val leftButtonText2 = if (premiumServerExpired) {
            SpannableStringBuilder().apply {
                val leftButtonColor: Int = Color.parseColor("#6A7892")
                append(
                    BaseApplication.appContext!!.getString(R.string.dialog_end_of_premium_button_free_server),
                    ForegroundColorSpan(leftButtonColor),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            SpannableStringBuilder().apply {
                val leftButtonColor: Int = Color.parseColor("#6A7892")
                append(
                    BaseApplication.appContext!!.getString(R.string.dialog_end_of_premium_button_connect_now),
                    ForegroundColorSpan(leftButtonColor),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        title.buttons.add(
            Triple(
                leftButtonText2,
                leftButtonListener,
                null
            )
        )
        // The third element here is a drawable resource id, shown as the button's icon.
        title.buttons.add(
            Triple(
                premiumServerButtonText(),
                rightButtonListener,
                R.drawable.ic_crown
            )
        )
        return title
    }

    /**
     * Builds the right button label of the premium dialog as one colored span, using the same hex
     * color as the double-confirm buttons.
     */
    private fun premiumServerButtonText(): SpannableStringBuilder {
        val rightButtonText = SpannableStringBuilder().apply {
            val rightButtonColor: Int = Color.parseColor("#FFAE21")
            append(
                BaseApplication.appContext!!.getString(R.string.dialog_end_of_premium_button_premium_server),
                ForegroundColorSpan(rightButtonColor),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return rightButtonText
    }
}
