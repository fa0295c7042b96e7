/*
 * Routes click events from many screens through one listener. Each ClickDispatcher pairs an
 * integer action code with the object it acts on, and onClick picks the branch for that code and
 * casts the target to the type that branch expects. The branch then does that screen's work:
 * saving the proxy app list, checking an invitation code, toggling notifications, opening store,
 * settings or HTML pages, or dismissing dialogs. The dispatcher keeps no state of its own;
 * branches read and write fields and view models on the target, app-wide singletons and shared
 * preferences. Private DialogFragment extensions at the end define dismiss and show helpers.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope

import ads.ViewIds

import app.ads.AdsRepository
import app.location.store.PremiumTimeTracker
import app.filter.fragment.ProxyFilterFragment
import app.filter.fragment.UpdateProxyAction
import app.home.repository.VpnRepository
import app.home.ui.fragment.AcceptedInvitationFragment
import app.home.ui.fragment.ConnectionFailFragment
import app.home.ui.fragment.CustomDialogFragment
import app.home.ui.fragment.DoubleConfirmFragment
import app.home.ui.fragment.HomeFragment
import app.home.ui.fragment.NoAdsFragment
import app.home.ui.fragment.PolicyFragment
import app.home.ui.fragment.UpgradeFragment
import app.html.GameLobbyFragment
import app.location.adapter.PremiumServersAdapter
import app.location.select.FreeServersFragment
import app.location.select.RewardedOkFragment
import app.location.select.WatchVideoAdsFragment
import app.invite.FacebookRepository
import app.slider.ShareRepository
import app.entercode.ui.AboutUsFragment
import app.welcome.ui.AdsFragment
import app.entercode.ui.EnterCodeFragment
import app.entercode.ui.FaqFragment
import app.entercode.ui.FeedbackFragment
import app.entercode.ui.InviteFriendsFragment
import app.entercode.ui.LoadingFactory
import app.entercode.ui.SettingsFragment
import app.entercode.ui.TurnOnNotificationFragment
import app.entercode.ui.RatingFragment
import app.welcome.ui.WelcomeFragment

import com.miderex.lightsail.activities.ui.activity.InvitationRulesActivity
import com.miderex.lightsail.activities.ui.activity.RewardedRecordActivity
import com.miderex.lightsail.filter.activity.ProxyFilterActivity
import com.miderex.lightsail.home.ui.activity.HomeActivity
import com.miderex.lightsail.html.activity.HtmlActivity
import com.miderex.lightsail.location.model.CityAndServersVo
import com.miderex.lightsail.slider.ui.activity.FeedbackActivity
import com.miderex.lightsail.slider.ui.activity.ShareActivity
import com.miderex.lightsail.widget.DrawerLayout

import app.vpn.service.BaseApplication

import kotlinx.coroutines.cancel

import java.util.Locale

import lightsail.vpn.free.proxy.unblock.R

/**
 * One instance is built per clickable view; action selects the branch in onClick and target is the
 * fragment, view holder or adapter object that branch casts to, so the pair must match or the cast
 * throws ClassCastException.
 */
class ClickDispatcher (
    val action: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * Handles the click by action code alone; the clicked view v is not read by any branch.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The also block reads the current selection first, writes that old value into
                // selectAllState, then flips the view, and updateButtons receives the old value.
                // For example, selected true gives selectAllState true, the view becomes
                // unselected, and updateButtons gets true.
                ProxyFilterFragment.updateButtons(
                    target as ProxyFilterFragment,
                    target.findCachedView<TextView>(ViewIds.tv_select_all).isSelected.also {
                        // select or unselect
                        target.viewModel.selectAllState.value = it
                        target.findCachedView<TextView>(ViewIds.tv_select_all).isSelected = !it
                    }
                )
            }
            1 -> {
                (target as ProxyFilterFragment).findCachedView<TextView>(ViewIds.tv_select_save).takeIf {
                    it.isSelected
                }?.run {
                    // reading the lateinit tag fails fast while it is still unset
                    target.filterTag
                    // Apps marked notUsingProxy go into selectedApps and every other app,
                    // including those with a null flag, goes into unselectedApps; both are sorted
                    // by name.
                    val selectedApps = target.filteredApps
                        ?.filter { it.notUsingProxy == true }
                        ?.sortedBy { it.name }
                    val unselectedApps = target.filteredApps
                        ?.filter { it.notUsingProxy != true }
                        ?.sortedBy { it.name }
                    // Compares the sorted package names now marked notUsingProxy against the saved
                    // notUsingProxyPackages, so nothing is saved when the choice is unchanged. Two
                    // null lists also count as equal.
                    if (target.filteredApps
                            ?.filter { it.notUsingProxy == true }
                            ?.map { it.packageName }
                            ?.sortedBy { it }
                        != target.notUsingProxyPackages?.sortedBy { it }
                    ) {
                        val allApps = target.installedApps
                        when {
                            // UnselectedApps count should not less than 5
                            (unselectedApps?.size ?: 0) < 5 -> {
                                Toast.makeText(
                                    target.context, "At Least 5 apps should use proxy!!", Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> {
                                // The loading dialog is shown before the save request so it covers
                                // the update, and it is kept on the fragment in its toast field.
                                target.toast = LoadingFactory().createLoadingFragment().apply {
                                    show(target.fragmentManager!!, LoadingFactory().getLoadingTag())
                                    contentText = target.getString(R.string.proxy_list_saving)
                                }
                                target.viewModel.run {
                                    // UpdateProxyAction is given the fragment and the same two
                                    // lists that are sent with the update.
                                    updateProxyApps(selectedApps, unselectedApps, allApps,UpdateProxyAction(
                                        target,selectedApps, unselectedApps
                                    ))
                                }
                            }
                        }
                    }
                }
            }
            // Dismisses the accepted-invitation dialog through a(false, false).
            2 -> (target as AcceptedInvitationFragment).a(false, false)
            // Dismissal is only attempted while v is non-null; actions 3 and 4 do the same thing
            // on the same fragment type.
            3 -> if ((target as ConnectionFailFragment).v != null) {
                target.N()
            }
            4 -> if ((target as ConnectionFailFragment).v != null) {
                target.N()
            }
            5 -> if ((target as CustomDialogFragment).v != null) {
                target.N()
            }
            // The confirmed flag is written before the dialog is dismissed, so whatever reads it
            // on dismissal already sees true here and false in action 7.
            6 -> {
                (target as DoubleConfirmFragment).confirmed = true
                if (target.v != null) {
                    target.N()
                }
            }
            7 -> {
                (target as DoubleConfirmFragment).confirmed = false
                if (target.v != null) {
                    target.N()
                }
            }
            8 -> (target as HomeFragment).findCachedView<DrawerLayout>(ViewIds.dl_home_drawer).toggleDrawer(true)
            9 -> {
                // The premium flag comes from the server JSON saved under the UserSelectServer
                // preference and is parsed with the shared gson; a missing preference, a null
                // parse result or a null isPremium all give false.
                HomeFragment.openLocationPicker(
                    target as HomeFragment,
                    (BaseApplication.pref.getString("UserSelectServer", null)
                        ?.let { PremiumTimeTracker.gson.fromJson(it, CityAndServersVo::class.java) })?.isPremium ?: false
                )
            }
            10 -> if ((target as NoAdsFragment).v != null) {
                target.N()
            }
            // Finishing the hosting activity closes the policy screen; nothing happens if the
            // fragment is no longer attached.
            11 -> {
                (target as PolicyFragment).activity?.finish()
            }
            12 -> {
                val upgradeInfo = (target as UpgradeFragment).upgradeInfo
                // A non-empty gp value wins and goes to openStore with apkLink passed along; only
                // without gp is apkLink opened directly with an ACTION_VIEW intent. Failure to
                // start that intent, or having neither value, shows the same toast.
                if (!TextUtils.isEmpty(upgradeInfo?.gp)) {
                    target.openStore(target.context!!, upgradeInfo?.gp!!, upgradeInfo?.apkLink)
                } else {
                    if (!TextUtils.isEmpty(upgradeInfo?.apkLink)) {
                        try {
                            val drawIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(upgradeInfo?.apkLink))
                            target.startActivity(drawIntent)
                        } catch (e: Exception) {
                            Toast.makeText(target.context, "Can not upgrade!", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        Toast.makeText(target.context, "Can not upgrade!", Toast.LENGTH_SHORT).show()
                    }
                }
                // forceUpgrade is set to true on every path, including the ones that only showed
                // the toast.
                target.forceUpgrade = true
            }
            13 -> (target as UpgradeFragment).a(false, false)
            14 -> {
                (target as GameLobbyFragment).webView?.visibility = View.INVISIBLE
                // Retry hides the web view and reloads the last entry of history, so history must
                // not be empty here. It then clears loadFailed before refreshing the loading and
                // error views, which read that flag.
                target.loadUrl(target.history.last())
                target.loadFailed = false
                target.updateLoadingView()
                target.updateErrorView()
            }
            15 -> {
                (target as PremiumServersAdapter.AdsViewHolder).apply {
                    // The interstitial is only requested when the adapter has an adCallback; that
                    // callback is passed as the listener.
                    adapter.adCallback?.apply {
                        AdsRepository.instance.showInterstitial(adapter.activity, this)
                    }
                }
            }
            // Picking the default server ends the free-server screen with
            // CityAndServersVo.defaultServer().
            16 -> {
                (target as FreeServersFragment).finishWithCity(CityAndServersVo.defaultServer())
            }
            17 -> {
                (target as RewardedOkFragment).callback?.invoke()
                if (target.v != null) {
                    target.N()
                }
            }
            18 -> {
                (target as WatchVideoAdsFragment).adController?.apply {
                    AdsRepository.instance.showInterstitialAd(target.activity!!, this)
                }
                if (target.v != null) {
                    target.N()
                }
            }
            19 -> {
                if ((target as WatchVideoAdsFragment).v != null) {
                    target.N()
                }
            }
            20 -> {
                (target as AboutUsFragment).activity?.finish()
            }
            21 -> {
                (target as AboutUsFragment).startActivity(Intent(target.context, HtmlActivity::class.java).apply {
                    putExtra(
                        "com.miderex.core.KEY_HTML_URL",
                        "file:///android_asset/tos.html"
                    )
                })
            }
            22 -> {
                (target as AboutUsFragment).startActivity(Intent(target.context, HtmlActivity::class.java).apply {
                    putExtra(
                        "com.miderex.core.KEY_HTML_URL",
                        "file:///android_asset/policy.html"
                    )
                })
            }
            // The page id is passed through to FacebookRepository.openPage as given; the fragment
            // must be attached or context!! throws.
            23 -> FacebookRepository.instance.openPage((target as AboutUsFragment).context!!, 111684736863889L)
            24 -> {
                (target as EnterCodeFragment).activity?.finish()
            }
            25 -> {
                (target as EnterCodeFragment).apply {
                    startActivity(Intent(context, ShareActivity::class.java))
                }
            }
            26 -> {
                (target as EnterCodeFragment).apply {
                    startActivity(Intent(context, RewardedRecordActivity::class.java))
                }
            }
            27 -> {
                // The code is trimmed and then needs four checks: it is not empty, it has at most
                // 16 characters, it differs from the user's own invitation code ignoring case, and
                // every character, once uppercased, is in the allowed set. Uppercasing uses
                // Locale.ENGLISH so the comparison does not depend on the device language. An
                // empty string passes the character check vacuously but fails the isEmpty test.
                val enterCode = (target as EnterCodeFragment).findCachedView<EditText>(ViewIds.et_enter_code).text.toString().trim()
                val myCode = ShareRepository.getInstance().invitationCode?.uppercase(Locale.ENGLISH)
                val legalLength = enterCode.toString().length <= 16
                val notSelf = enterCode.toString().uppercase(Locale.ENGLISH) != myCode
                val legalLetter = enterCode.toString().uppercase(Locale.ENGLISH).all { it in "XUPQ7ABVHC58RLK4SGNMTEYF3D6JW9" }
                if (!TextUtils.isEmpty(enterCode) && legalLength && notSelf && legalLetter) {
                    (target as EnterCodeFragment).apply {
                        // The uppercased code is sent for verification and a loading dialog is
                        // shown. The input is then cleared and the error tip hidden, so a second
                        // tap with an empty field shows the error instead of sending again.
                        viewModel.verifyPromo(enterCode.toString().uppercase(Locale.ENGLISH))
                        loading = LoadingFactory().createLoadingFragment().apply {
                            show(target.fragmentManager!!, LoadingFactory().getLoadingTag())
                            contentText = target.getString(R.string.rewarded_submitting)
                        }
                    }
                    (target as EnterCodeFragment).findCachedView<EditText>(ViewIds.et_enter_code).clearFocus()
                    (target as EnterCodeFragment).findCachedView<EditText>(ViewIds.et_enter_code)
                        .setText(Editable.Factory.getInstance().newEditable(""))
                    (target as EnterCodeFragment).findCachedView<ConstraintLayout>(ViewIds.cl_input_error_tip).visibility =
                        View.GONE
                } else {
                    (target as EnterCodeFragment).findCachedView<ConstraintLayout>(ViewIds.cl_input_error_tip).visibility =
                        View.VISIBLE
                    // The checks decide the message in order: length first, then characters, then
                    // the self-code message, which needs a known own code. An empty input falls
                    // through to the general message. For example, a 17-character code gets
                    // rewarded_validate even if it is also the user's own code.
                    if (!legalLength) {
                        (target as EnterCodeFragment).findCachedView<TextView>(ViewIds.tv_enter_code_error).text = target.getString(R.string.rewarded_validate)
                    } else if (!legalLetter) {
                        (target as EnterCodeFragment).findCachedView<TextView>(ViewIds.tv_enter_code_error).text = target.getString(R.string.rewarded_validate)
                    } else if (!notSelf && myCode != null) {
                        (target as EnterCodeFragment).findCachedView<TextView>(ViewIds.tv_enter_code_error).text = target.getString(R.string.rewarded_validate_self)
                    } else {
                        (target as EnterCodeFragment).findCachedView<TextView>(ViewIds.tv_enter_code_error).text = target.getString(R.string.rewarded_validate)
                    }
                }
            }
            28 -> {
                (target as FaqFragment).apply {
                    // A detached fragment throws here instead of starting FeedbackActivity; the
                    // single-top and clear-top flags bring back an existing FeedbackActivity
                    // instead of stacking a new one.
                    val ctx = context ?: throw NullPointerException()
                    startActivity(
                        Intent(
                            ctx,
                            FeedbackActivity::class.java
                        ).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP }
                    )
                }
            }
            29 -> {
                // The upload is requested first and the loading dialog is shown after it, on the
                // same click.
                FeedbackFragment.viewModelOf(target as FeedbackFragment).uploadFeedbackText()
                (target as FeedbackFragment).run {
                    loadingFragment = LoadingFactory().createLoadingFragment().apply {
                        show(target.fragmentManager!!, LoadingFactory().getLoadingTag())
                        contentText = target.getString(R.string.feedback_submitting)
                    }
                }
            }
            30 -> (target as RatingFragment).a(false, false)
            31 -> (target as SettingsFragment).startActivity(Intent(target.context,ProxyFilterActivity::class.java))
            32 -> {
                (target as SettingsFragment).apply {
                    // With notifications allowed, vpnConnected is flipped and stored as
                    // enableNotification. Because of the xor 1, the stored value is the opposite
                    // of the new flag: true is saved as 0 and false as 1. When notificationEnabled
                    // is not true, the click only calls navigateToProxyList.
                    if (notificationEnabled == true){
                        vpnConnected = !vpnConnected!!
                        BaseApplication.pref.edit()
                            .putInt("enableNotification",(if (vpnConnected!!) 1 else 0) xor 1)
                            .apply()
                        // The notification is refreshed after the preference is written so it
                        // reflects the new value, and only then is the toggle view updated.
                        VpnRepository.instance.refreshNotification(context?:throw NullPointerException())
                        updateNotificationToggle()
                    } else {
                        navigateToProxyList()
                    }
                }
            }
            33 -> {
                (target as InviteFriendsFragment).activity?.finish()
            }
            34 -> {
                // invitation rules
                (target as InviteFriendsFragment).apply {
                    startActivity(Intent(context,InvitationRulesActivity::class.java))
                }
            }
            35 -> {
                (target as InviteFriendsFragment).apply {
                    startActivity(Intent(context,RewardedRecordActivity::class.java))
                }
            }
            36 -> {
                val copyContent = (target as InviteFriendsFragment).findCachedView<TextView>(ViewIds.tv_invitation_code_content).text
                // The copied clip has an empty label and the code text as content. Copying is
                // skipped if the fragment has no context, but the toast is still shown.
                ClipData.newPlainText("",copyContent).also {
                    ((target as InviteFriendsFragment).context?.getSystemService(Context.CLIPBOARD_SERVICE)
                        as? ClipboardManager)?.setPrimaryClip(it)
                }
                Toast.makeText((target as InviteFriendsFragment).context,"Invitation Code Copied",
                    Toast.LENGTH_SHORT).show()
            }
            37 -> {
                (target as TurnOnNotificationFragment).apply {
                    // The dialog is dismissed first, then the system notification settings for
                    // this app's package are opened.
                    a(false, false)
                    startActivity(Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                    })
                }
            }
            38 ->
                (target as TurnOnNotificationFragment).apply {
                    a(false, false)
                }
            39 -> {
                // to home
                (target as AdsFragment).startActivity(Intent(target.context,HomeActivity::class.java))
                // HomeActivity is started before the current activity finishes, so the user lands
                // on home rather than leaving the app.
                target.activity?.finish()
            }
            40 -> {
                (target as WelcomeFragment).run {
                    // Cancelling viewModelScope stops work the welcome view model still has
                    // running before home opens. A cancelled scope accepts no new coroutines, so
                    // that view model cannot launch more.
                    viewModel.viewModelScope.cancel()
                    startActivity(Intent(context,HomeActivity::class.java))
                    activity?.finish()
                }
            }
            41 -> {
                (target as WelcomeFragment).startActivity(
                    Intent(
                        target.context,
                        HtmlActivity::class.java
                    ).apply {
                        // Welcome links reuse HtmlActivity with the asset URLs, policy for action
                        // 41 and terms for action 42.
                        putExtra(
                            "com.miderex.core.KEY_HTML_URL",
                            "file:///android_asset/policy.html"
                        )
                    }
                )
            }
            42 -> {
                (target as WelcomeFragment).startActivity(
                    Intent(
                        target.context,
                        HtmlActivity::class.java
                    ).apply {
                        putExtra(
                            "com.miderex.core.KEY_HTML_URL",
                            "file:///android_asset/tos.html"
                        )
                    }
                )
            }
            else -> throw NullPointerException()
        }
    }

}

// The dialog screens' calls under their obfuscated DialogFragment names: v is the fragment manager,
// N() dismisses allowing state loss, a(false, false) dismisses, a(manager, tag) shows.
private val androidx.fragment.app.DialogFragment.v get() = fragmentManager
/**
 * Dismisses allowing state loss, so it does not throw when called after the fragment state is
 * saved.
 */
private fun androidx.fragment.app.DialogFragment.N() = dismissAllowingStateLoss()
/**
 * The choice between the two dismiss calls depends only on allowStateLoss; fromOnDismiss does not
 * change the result.
 */
private fun androidx.fragment.app.DialogFragment.a(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
/**
 * Requires a non-null manager; null makes the !! throw before show is called.
 */
private fun androidx.fragment.app.DialogFragment.a(manager: androidx.fragment.app.FragmentManager?, tag: String?) = show(manager!!, tag)
