/*
 * Singleton that records an install's attribution. trackInstall saves channel and sub-channel
 * preferences, writes a utm-style install referrer and analytics properties, and starts a channel
 * upload. For type 4 with a GAID it also launches ChannelHandleCoroutine. regionLazy gives lazy
 * access to the shared PostBackApi. shouldSkipPostBack combines an id prefix, a Firebase Remote
 * Config limit and the device's country and MCC into a yes/no answer.
 */
package app.attribution;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.analysis.ChannelInfoUploader;
import app.datasource.AdStateStore;
import app.datasource.PreferencesKeys;
import app.net.params.DeviceInfo;
import app.remote.firebase.FirebaseRepository;

import e0.v.c.j;

import kotlinx.coroutines.GlobalScope;

import java.util.HashMap;
import kotlin.Lazy;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;

public final class AttributionTracker {
    public static final AttributionTracker INSTANCE = new AttributionTracker();
    /**
     * Built through DependencyProvider, whose invoke resolves the PostBackApi from ServiceLocator,
     * so the service is looked up only when the Lazy is first read.
     */
    public static final Lazy regionLazy = CoroutineUtils.lazy(DependencyProvider.INSTANCE);

    /**
     * Returns false only when the id's first three hex digits are within the remote
     * "vdm_pb_max" limit (409 by default) and neither the country nor the MCC points to China.
     */
    public static final boolean shouldSkipPostBack(AttributionTracker tracker, String id) {
        boolean skip = false;
        int prefix = 0;
        try {
            // If parsing throws, the exception is swallowed and prefix stays 0, which passes any
            // non-negative limit. For example, a take result of "1f4" parses as 500, which is
            // above the default 409, so the method returns true.
            prefix = Integer.parseInt(CoroutineUtils.take(id, 3), 16);
        } catch (Exception ignored) {
        }
        long value = prefix;
        FirebaseRepository firebase = FirebaseRepository.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = firebase.getRemoteConfig();
        Long configured;
        if (remoteConfig == null) {
            configured = null;
        } else {
            configured = remoteConfig.a("vdm_pb_max");
        }
        long max = 409L;
        // The remote value is used first. Next comes the default map's string, but only if it
        // parses as a long; otherwise max stays 409. A default of "abc", for instance, leaves 409.
        if (configured == null) {
            String fallback = firebase.getDefaultValues().get("vdm_pb_max");
            if (fallback != null) {
                configured = StringsKt.toLongOrNull(fallback);
                if (configured != null) {
                    max = configured;
                }
            }
        } else {
            max = configured;
        }
        if (value <= max) {
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            if (!StringsKt.equals(deviceInfo.getCountryCode(), "cn", true)) {
                String mcc = deviceInfo.getMcc();
                boolean chinaMcc = mcc != null && StringsKt.equals(mcc, "460", true);
                // A null MCC also falls through to return true. So false needs an MCC that is
                // present and not "460", plus a country code other than "cn" in any letter case.
                if (!chinaMcc && deviceInfo.getMcc() != null) {
                    return skip;
                }
            }
        }
        return true;
    }

    public final void trackInstall(int type, String source, String medium, String campaign, String gaid, String clickId) {
        boolean uploadGaid = true;
        j.e(source, "source");
        j.e(medium, "medium");
        j.e(campaign, "campaign");
        j.e(gaid, "gaid");
        j.e(clickId, "clickId");
        if (source.length() > 0) {
            PreferencesKeys.INSTANCE.saveChannel(source);
        }
        if (campaign.length() > 0) {
            PreferencesKeys.INSTANCE.saveSubChannel(campaign);
        }
        AdStateStore.INSTANCE.logSource(source);
        // Empty arguments stay as bare keys. With source "ads", empty medium and campaign "x", the
        // referrer is utm_source=ads&utm_medium=&utm_campaign=x.
        PreferencesKeys.INSTANCE.saveInstallReferrer("utm_source=" + source + "&utm_medium=" + medium + "&utm_campaign=" + campaign);
        HashMap<String, String> properties = new HashMap<>();
        properties.put("utm_source", source);
        properties.put("utm_medium", medium);
        properties.put("utm_campaign", campaign);
        AnalyticsLogger.INSTANCE.logProperties(properties);
        j.e(source, "channel");
        j.e(campaign, "subChannel");
        // This upload starts on every call whatever the type, launched with
        // AnalyticsLogger.INSTANCE as its scope.
        CoroutineUtils.launch$default(AnalyticsLogger.INSTANCE, null, 0, new ChannelInfoUploader(type, source, campaign, null), 3, null);
        // Only type 4 with a non-empty GAID launches ChannelHandleCoroutine, on GlobalScope with
        // the IO dispatcher. Type 4 with an empty GAID, or any other type, launches nothing here.
        if (type != 4 || gaid.length() <= 0) {
            uploadGaid = false;
        }
        if (uploadGaid) {
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new ChannelHandleCoroutine(gaid, clickId, null), 2, null);
        }
    }
}
