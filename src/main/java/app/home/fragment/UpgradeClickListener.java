/*
 * Handles the upgrade button in UpgradeFragment by opening a store page or a download link. The
 * package id comes from UpgradeInfo.getGp(), falling back to the app's own package name. With an
 * id, it tries the Google Play app first, then the APK link, then the Play web page. With no id,
 * it opens the APK link through v0 or shows a toast. Each branch that returns normally sets
 * upgradeShown.
 */
package app.home.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.miderex.lightsail.home.model.UpgradeInfo;

public final class UpgradeClickListener implements View.OnClickListener {
    public final UpgradeFragment fragment;

    public UpgradeClickListener(UpgradeFragment upgradeFragment) {
        this.fragment = upgradeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String apkLink = null;
        UpgradeFragment upgradeFragment = this.fragment;
        UpgradeInfo currentInfo = upgradeFragment.upgradeInfo;
        String gp;
        // A null upgradeInfo, or an empty or null gp, selects the package-name fallback; if i()
        // returns null, gp stays null here.
        if (TextUtils.isEmpty(currentInfo == null ? null : currentInfo.getGp())) {
            Context context = upgradeFragment.i();
            gp = context == null ? null : context.getPackageName();
        } else {
            UpgradeInfo upgradeInfo = upgradeFragment.upgradeInfo;
            gp = upgradeInfo == null ? null : upgradeInfo.getGp();
        }
        // Turning null into "" lets the single isEmpty check below choose the branch.
        if (gp == null) {
            gp = "";
        }
        // With a non-empty id, the market link is built from it even when the id is only the
        // fallback package name.
        if (!TextUtils.isEmpty(gp)) {
            Context context = upgradeFragment.k0();
            UpgradeInfo upgradeInfo = upgradeFragment.upgradeInfo;
            if (upgradeInfo != null) {
                apkLink = upgradeInfo.getApkLink();
            }
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + gp));
            boolean opened = false;
            // Prefer the Google Play app when it can handle the market link
            for (ResolveInfo next : context.getPackageManager().queryIntentActivities(marketIntent, 0)) {
                if (!"com.android.vending".equals(next.activityInfo.applicationInfo.packageName)) {
                    continue;
                }
                ActivityInfo activityInfo = next.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                marketIntent.addFlags(268435456);
                marketIntent.addFlags(2097152);
                marketIntent.addFlags(67108864);
                marketIntent.setComponent(componentName);
                context.startActivity(marketIntent);
                opened = true;
                break;
            }
            // When the Play app did not handle the link, the APK link is used if non-empty,
            // otherwise the Play web page for the same id.
            if (!opened) {
                if (!TextUtils.isEmpty(apkLink)) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(apkLink)));
                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + gp)));
                }
            }
        } else {
            UpgradeInfo upgradeInfo2 = upgradeFragment.upgradeInfo;
            // This is reached when no id was found, for example when gp is empty and i() returns
            // null.
            if (!TextUtils.isEmpty(upgradeInfo2 == null ? null : upgradeInfo2.getApkLink())) {
                try {
                    UpgradeInfo upgradeInfo3 = upgradeFragment.upgradeInfo;
                    // The call sits inside try, so any exception from v0 or from parsing the link
                    // ends in the browser toast.
                    upgradeFragment.v0(new Intent("android.intent.action.VIEW",
                            Uri.parse(upgradeInfo3 != null ? upgradeInfo3.getApkLink() : null)));
                } catch (Exception unused) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(upgradeFragment.i(), "Can not upgrade by browser", 0).show();
                }
            } else {
                Toast.makeText(upgradeFragment.i(), "Can not upgrade by google play", 0).show();
            }
        }
        // This is set after the toast branches as well, so it becomes true even when no store or
        // link was opened.
        upgradeFragment.upgradeShown = true;
    }
}
