/*
 * Receives attribution callbacks as Bundles and turns them into stored channel data. The first
 * callback reads type, channel, sub-channel, GAID and click id and hands them all to
 * AttributionTracker.trackInstall. The second callback reads only channel and sub-channel. It then
 * does the same storage, logging and upload steps itself, but without the type and GAID handling.
 */
package app.attribution;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.analysis.AnalyticsLogger;
import app.analysis.KochavaChannelUploader;
import app.datasource.AdStateStore;
import app.datasource.PreferencesKeys;

import com.miderex.attribution.ChannelListener;

import e0.v.c.j;

import java.util.HashMap;

public final class AttributionListener implements ChannelListener {

    @Override // com.miderex.attribution.ChannelListener
    public void onGetChannel(final Bundle bundle) {
        j.e(bundle, "bundle");
        // Missing keys fall back to type 0 and empty strings, and medium is always passed empty. A
        // missing type therefore never meets trackInstall's type 4 test, so no GAID upload starts.
        AttributionTracker.INSTANCE.trackInstall(bundle.getInt("type", 0),
                bundle.getString("channel", ""),
                "",
                bundle.getString("sub_channel", ""),
                bundle.getString("gaid", ""),
                bundle.getString("click_id", ""));
    }

    @Override // com.miderex.attribution.ChannelListener
    public void onGetKochava(final Bundle bundle) {
        j.e(bundle, "bundle");
        String channel = bundle.getString("channel", "");
        String subChannel = bundle.getString("sub_channel", "");
        AttributionTracker attributionTracker = AttributionTracker.INSTANCE;

        j.d(channel, "channel");
        j.d(subChannel, "subChannel");

        boolean hasSubChannel = false;
        boolean hasChannel = channel.length() > 0;
        // Empty values skip the save, so an absent key keeps whatever was stored before. The
        // source log, referrer and properties below still receive the empty string.
        if (hasChannel) {
            PreferencesKeys.INSTANCE.saveChannel(channel);
        }

        if (subChannel.length() > 0) {
            hasSubChannel = true;
        }
        if (hasSubChannel) {
            PreferencesKeys.INSTANCE.saveSubChannel(subChannel);
        }

        AdStateStore.INSTANCE.logSource(channel);
        // Medium is always empty here. For example, channel "abc" with sub-channel "x" stores
        // utm_source=abc&utm_medium=&utm_campaign=x.
        PreferencesKeys.INSTANCE.saveInstallReferrer("utm_source=" + channel + "&utm_medium=" + "&utm_campaign=" + subChannel);
        HashMap<String, String> properties = new HashMap<>();
        properties.put("utm_source", channel);
        properties.put("utm_medium", "");
        properties.put("utm_campaign", subChannel);
        AnalyticsLogger.INSTANCE.logProperties(properties);
        j.e(channel, "channel");
        j.e(subChannel, "subChannel");
        CoroutineUtils.launch$default(AnalyticsLogger.INSTANCE, null, 0, new KochavaChannelUploader(channel, subChannel, null), 3, null);
    }
}
