/*
 * Holds one native ad creative together with the session id and user id it was served for, and
 * opens its target. openTarget sends target action type 1 to the Play Store listing of
 * targetPackage, trying the store app first and the web page second, and sends any other type to
 * targetUrl, always through the static application context. It then may launch a background URL
 * action chosen by targetSource and, on the first call only, a record action; both coroutines
 * receive this object. equals, hashCode and toString cover every field except reported.
 */
package app.ads.actions;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.ads.CoroutineUtils;
import app.vpn.service.VpnApplication;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import e0.v.c.j;

import kotlinx.coroutines.GlobalScope;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;

public final class OkNativeAd {
    public Integer adId;
    public Integer adResourceId;
    public Integer adResourceType;
    public String backgroundUrl;
    public String buttonText;
    public String desc;
    public String logo;
    /**
     * Set by openTarget when the record coroutine is launched; it is left out of equals, hashCode
     * and toString, so two ads differing only here compare equal.
     */
    public boolean reported;
    public String sessionId;
    public Integer targetActionType;
    public String targetPackage;
    public String targetSource;
    public String targetUrl;
    public String title;
    public Integer uid;

    /**
     * Every field is copied from the creative as is, so any of them may stay null; only uid is
     * sure to be non-null, boxed from the int argument.
     */
    public OkNativeAd(HarbourAdEntity.AdCreative adCreative, String sessionId, int uid) {
        j.e(adCreative, "okAdUnit");
        this.adId = null;
        this.adResourceId = null;
        this.adResourceType = null;
        this.title = null;
        this.desc = null;
        this.logo = null;
        this.backgroundUrl = null;
        this.buttonText = null;
        this.targetActionType = null;
        this.targetUrl = null;
        this.targetPackage = null;
        this.targetSource = null;
        this.sessionId = null;
        this.uid = null;
        this.adId = adCreative.getAdId();
        this.adResourceId = adCreative.getAdResourceId();
        this.adResourceType = adCreative.getAdResourceType();
        this.title = adCreative.getTitle();
        this.desc = adCreative.getDesc();
        this.logo = adCreative.getLogo();
        this.backgroundUrl = adCreative.getBackgroundUrl();
        this.buttonText = adCreative.getButtonText();
        this.targetActionType = adCreative.getTargetActionType();
        this.targetUrl = adCreative.getTargetUrl();
        this.targetPackage = adCreative.getTargetPackage();
        this.targetSource = adCreative.getTargetSource();
        this.sessionId = sessionId;
        this.uid = Integer.valueOf(uid);
    }

    /**
     * Nothing starts when VpnApplication.appContext is null: the query is skipped, the loop sees
     * an empty list and the web fallback checks the context too. Failures to start an activity are
     * swallowed, so the method never reports whether anything opened.
     */
    public final void openTarget(Context context) {
        Intent intent;
        j.e(context, "context");
        Integer actionType = this.targetActionType;
        String fallback = "";
        boolean opened = false;
        if (actionType != null && actionType.intValue() == 1) {
            String packageName = this.targetPackage;
            if (packageName == null) {
                packageName = fallback;
            }
            String referrer;
            try {
                // URLEncoder turns the inner = and & into %3D and %26, so the whole campaign
                // string travels as the single referrer value of the store link.
                referrer = j.j("&referrer=", URLEncoder.encode(j.j("utm_source=lightsail_app&utm_medium=android_app&utm_campaign=", this.adId), "utf-8"));
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is a charset every Java runtime must support, so this branch is not
                // expected to run; rethrow passes the checked exception on unchanged.
                throw rethrow(ex);
            }
            Context appContext = VpnApplication.appContext;
            Uri marketUri = Uri.parse("market://details?id=" + packageName + referrer);
            Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
            PackageManager packageManager;
            List<ResolveInfo> activities;
            // Lists every activity able to handle the market link, so the loop below can pick the
            // Play Store app among them.
            if (appContext != null && (packageManager = appContext.getPackageManager()) != null) {
                activities = packageManager.queryIntentActivities(marketIntent, 0);
            } else {
                activities = null;
            }
            // Open the link in the Play Store app when it is installed
            for (ResolveInfo resolveInfo : activities == null ? CollectionsKt.<ResolveInfo>emptyList() : activities) {
                // Only the Play Store package is used; the intent is pinned to that exact
                // activity, so no chooser appears.
                if (j.a(resolveInfo.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                    ComponentName componentName = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                    marketIntent.addFlags(268435456);
                    marketIntent.addFlags(67108864);
                    marketIntent.setComponent(componentName);
                    if (appContext != null) {
                        try {
                            appContext.startActivity(marketIntent);
                        } catch (Exception ignored) {
                        }
                    }
                    // Set even when startActivity threw, so a failed launch of the store app does
                    // not fall back to the web page.
                    opened = true;
                    break;
                }
            }
            // With no Play Store handler, the same listing and referrer go to the https store page
            // instead.
            if (!opened) {
                try {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + referrer);
                    intent = new Intent("android.intent.action.VIEW", webUri);
                    intent.addFlags(268435456);
                    if (appContext != null) {
                        appContext.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                }
            }
        } else {
            // Every action type but 1, including null, lands here; a null targetUrl becomes an
            // empty Uri, whose launch normally fails and is swallowed below.
            String url = this.targetUrl;
            if (url != null) {
                fallback = url;
            }
            Context appContext = VpnApplication.appContext;
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(fallback));
            try {
                viewIntent.addFlags(268435456);
                if (appContext != null) {
                    appContext.startActivity(viewIntent);
                }
            } catch (ActivityNotFoundException e) {
            }
        }
        // The URL action runs on the IO dispatcher unless targetSource is "1", null or empty.
        // GlobalScope ties neither coroutine to any screen, so both keep running after the caller
        // goes away.
        if (!j.a(this.targetSource, "1") && !TextUtils.isEmpty(this.targetSource)) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, (scope, continuation) -> NativeUrlActionCoroutineKt.nativeUrlActionCoroutine(this, continuation), 2, null);
        }
        // Runs only on the first call
        if (!this.reported) {
            // The flag is set before the launch, so a second call on the same object will not
            // record again.
            this.reported = true;
            CoroutineUtils.launch(GlobalScope.INSTANCE, null, 0, (scope, continuation) -> NativeRecordActionCoroutineKt.nativeRecordActionCoroutine(this, continuation), 3, null);
        }
    }

    /**
     * Compares the same fourteen fields that hashCode combines, so equal objects always share a
     * hash code.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OkNativeAd)) {
            return false;
        }
        OkNativeAd okNativeAd = (OkNativeAd) obj;
        if (!j.a(this.adId, okNativeAd.adId) || !j.a(this.adResourceId, okNativeAd.adResourceId) || !j.a(this.adResourceType, okNativeAd.adResourceType) || !j.a(this.title, okNativeAd.title) || !j.a(this.desc, okNativeAd.desc) || !j.a(this.logo, okNativeAd.logo) || !j.a(this.backgroundUrl, okNativeAd.backgroundUrl) || !j.a(this.buttonText, okNativeAd.buttonText) || !j.a(this.targetActionType, okNativeAd.targetActionType) || !j.a(this.targetUrl, okNativeAd.targetUrl) || !j.a(this.targetPackage, okNativeAd.targetPackage) || !j.a(this.targetSource, okNativeAd.targetSource) || !j.a(this.sessionId, okNativeAd.sessionId) || !j.a(this.uid, okNativeAd.uid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds its hash (0 for null) and the total is multiplied by 31 before the next
        // field; with only uid set to 5 and the rest null, every step stays 0 and the result is 5.
        int result = (this.adId == null ? 0 : this.adId.hashCode()) * 31;
        result = (result + (this.adResourceId == null ? 0 : this.adResourceId.hashCode())) * 31;
        result = (result + (this.adResourceType == null ? 0 : this.adResourceType.hashCode())) * 31;
        result = (result + (this.title == null ? 0 : this.title.hashCode())) * 31;
        result = (result + (this.desc == null ? 0 : this.desc.hashCode())) * 31;
        result = (result + (this.logo == null ? 0 : this.logo.hashCode())) * 31;
        result = (result + (this.backgroundUrl == null ? 0 : this.backgroundUrl.hashCode())) * 31;
        result = (result + (this.buttonText == null ? 0 : this.buttonText.hashCode())) * 31;
        result = (result + (this.targetActionType == null ? 0 : this.targetActionType.hashCode())) * 31;
        result = (result + (this.targetUrl == null ? 0 : this.targetUrl.hashCode())) * 31;
        result = (result + (this.targetPackage == null ? 0 : this.targetPackage.hashCode())) * 31;
        result = (result + (this.targetSource == null ? 0 : this.targetSource.hashCode())) * 31;
        result = (result + (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 31;
        return result + (this.uid == null ? 0 : this.uid.hashCode());
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order in the form "OkNativeAd(adId=1, ..., uid=5)",
        // printing null for unset fields.
        StringBuilder sb = new StringBuilder();
        sb.append("OkNativeAd(adId=");
        sb.append(this.adId);
        sb.append(", adResourceId=");
        sb.append(this.adResourceId);
        sb.append(", adResourceType=");
        sb.append(this.adResourceType);
        sb.append(", title=");
        sb.append((Object) this.title);
        sb.append(", desc=");
        sb.append((Object) this.desc);
        sb.append(", logo=");
        sb.append((Object) this.logo);
        sb.append(", backgroundUrl=");
        sb.append((Object) this.backgroundUrl);
        sb.append(", buttonText=");
        sb.append((Object) this.buttonText);
        sb.append(", targetActionType=");
        sb.append(this.targetActionType);
        sb.append(", targetUrl=");
        sb.append((Object) this.targetUrl);
        sb.append(", targetPackage=");
        sb.append((Object) this.targetPackage);
        sb.append(", targetSource=");
        sb.append((Object) this.targetSource);
        sb.append(", sessionId=");
        sb.append((Object) this.sessionId);
        sb.append(", uid=");
        sb.append(this.uid);
        sb.append(')');
        return sb.toString();
    }

    // Passes a checked exception on unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown; the method never
        // returns, and its RuntimeException return type only lets a caller write throw rethrow(ex)
        // so the compiler sees that path end.
        throw (T) thrown;
    }
}
