/*
 * Handles a tap on a share-target icon. The tapped view's index in ivAppList selects the AppInfo
 * at the same index in shareTargets, so both lists must be in the same order. onClick works on an
 * IO coroutine. When the fragment holds a non-empty shareUri, it builds the share text from
 * ShareRepository plus the URI. It then routes by package prefix or appId to the Facebook share
 * dialog, a package-limited chooser, email, SMS, the clipboard or a plain send, and logs the
 * target with AnalysisRepository. With no usable URI it hands control to PrepareLinkCoroutine on
 * the main thread.
 */
package app.entercode.ui

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.Telephony
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.analysis.AnalysisRepository
import app.slider.ShareRepository
import app.slider.ShareViewModel
import app.vpn.service.BaseApplication
import app.vpn.share.AppInfo
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class ShareClickListener(
    private val ivAppList: List<ImageView>,
    val context: Context?,
    private val shareTargets: List<AppInfo>?,
    private val fragment: InviteFriendsFragment,
    viewModel: ShareViewModel
) : View.OnClickListener {

    /**
     * Finds activities that accept an image/jpeg send and keeps those whose lowercased package
     * name contains packageName. For each match it builds a text/plain intent pinned to that
     * package. The first match becomes the chooser's main intent and the rest go in as initial
     * intents; for example, two matches give one main intent and one extra entry. A null
     * packageName becomes "", which every name contains, so all found activities are offered.
     */
    private fun shareToPackage(context: Context?, packageName: String?, shareUrl: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "image/jpeg"
        val packageManager = BaseApplication.packageManager
        val rInfo = packageManager?.queryIntentActivities(sendIntent, 0)

        if (!rInfo.isNullOrEmpty()) {
            val shareIntentList: MutableList<Intent> = java.util.ArrayList()
            for (resInfo in rInfo) {
                val r = resInfo.activityInfo.packageName
                val sharePackageName = Intent(Intent.ACTION_SEND)
                sharePackageName.type = "text/plain"
                // Only the installed name is lowercased, so a packageName with capitals never
                // matches.
                if (r.lowercase(Locale.ENGLISH).contains(packageName ?: "")) {

                    sharePackageName.putExtra(Intent.EXTRA_TEXT, shareUrl)
                    sharePackageName.setPackage(resInfo.activityInfo.packageName)
                    shareIntentList.add(sharePackageName)
                }
            }
            // Returns silently when nothing matched, because removeAt(0) needs at least one
            // element.
            if (shareIntentList.isEmpty()) return
            val chooserIntent = Intent.createChooser(shareIntentList.removeAt(0), "Share")
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, shareIntentList.toTypedArray<Parcelable>()
            )
            context?.startActivity(chooserIntent);
        }
    }

    override fun onClick(view: View?) {
        // Runs on the IO dispatcher; the clipboard and link-preparation steps switch to Main
        // themselves.
        GlobalScope.launch(Dispatchers.IO) {
            fragment.shareUri?.let { uri ->
                if (!TextUtils.isEmpty(uri.toString())) {
                    val shareText = ShareRepository.getInstance().buildShareText()
                    val shareUrl =
                        "$shareText${fragment.shareUri}"
                    //分享到FaceBook
                    val shareTarget = shareTargets?.getOrNull(ivAppList.indexOf(view))
                    // The dialog uses the URI as the content URL and the share text as the quote.
                    // It is shown only when canShow is true and fragment.savedState is false, but
                    // the event is logged either way.
                    if (shareTarget?.packageName?.startsWith("com.facebook.katana") == true) {
                        val shareDialog = ShareDialog(fragment)
                        val linkContent = ShareLinkContent.Builder()
                            .setContentUrl(uri)
                            .setQuote(shareText)
                            .build()

                        if (shareDialog.canShow(linkContent) && !fragment.savedState) {
                            shareDialog.show(linkContent)
                        }
                        AnalysisRepository.getInstance().logEvent(shareTarget)
                        return@launch
                    }

                    //分享到whatsapp
                    if (shareTarget?.packageName?.startsWith("com.whatsapp") == true) {
                        // Uses the fragment's context instead of the context field, then ends the
                        // coroutine without reaching the shared log call below.
                        shareToPackage(fragment.requireContext(), shareTarget.packageName, shareUrl)
                        AnalysisRepository.getInstance().logEvent(shareTarget)
                        return@launch
                    }

                    when {
                        //分享到邮箱
                        shareTarget?.appId == -2020 -> {
                            // Uses a mailto URI with an empty address, so the user fills in the
                            // recipient; the subject is fixed and the body is the share text plus
                            // URI.
                            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                                type = "message/rfc822"
                                data = Uri.fromParts(
                                    "mailto",
                                    "",
                                    null
                                )
                                putExtra(Intent.EXTRA_SUBJECT, "Example App")
                                putExtra(Intent.EXTRA_TEXT, shareUrl)
                            }
                            context?.startActivity(
                                Intent.createChooser(
                                    emailIntent,
                                    "Send Email"
                                )
                            )
                        }

                        //分享text to短信
                        Telephony.Sms.getDefaultSmsPackage(
                            context
                        )?.let { shareTarget?.packageName?.startsWith(it) } == true -> {
                            // Chosen when the target's package starts with the device's default
                            // SMS package; the text goes in the sms_body extra.
                            val smsIntent = Intent(Intent.ACTION_VIEW)
                            smsIntent.data = Uri.parse("sms:")
                            smsIntent.putExtra("sms_body", shareUrl)
                            context?.startActivity(Intent.createChooser(smsIntent, "Send sms"))
                        }

                        //分享到剪贴板
                        shareTarget?.appId == -2021 -> {
                            // The copy itself is done by CopyLinkCoroutine in a child coroutine on
                            // Main.
                            val clipData = ClipData.newPlainText("", shareUrl)
                            launch(Dispatchers.Main) {
                                CopyLinkCoroutine(ShareClickCoroutine(this@ShareClickListener), clipData).invokeSuspend()
                            }
                        }

                        //分享到其他
                        shareTarget?.appId == -2022 -> {
                            // A plain text send through the system chooser, with no package
                            // restriction.
                            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_SUBJECT, "Example App")
                                putExtra(Intent.EXTRA_TEXT, shareUrl)
                            }
                            context?.startActivity(Intent.createChooser(shareIntent, "Share"))
                        }

                        else -> {
                            // A view that is not in ivAppList gives indexOf -1, so getOrNull
                            // returns null and the click ends here without logging.
                            if (shareTarget == null) return@launch
                            shareToPackage(context, shareTarget.packageName, shareUrl)
                        }
                    }
                    // Logs the target for every when branch that did not return early.
                    AnalysisRepository.getInstance().logEvent(shareTarget)
                    return@launch
                }
            }
            // Reached only when shareUri is null or its string is empty.
            withContext(Dispatchers.Main) {
                PrepareLinkCoroutine(ShareClickCoroutine(this@ShareClickListener)).invokeSuspend()
            }
        }
    }
}
