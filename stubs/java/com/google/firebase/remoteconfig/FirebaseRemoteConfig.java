// Stand-in for firebase-config's com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served by any
// registry): values are the defaults set from the app's XML; with no Firebase backend to fetch from, fetch
// finds nothing new and activate keeps the defaults. The system property stub.server (for example
// http://127.0.0.1:8080) is this stand-in's remote value for every URL-valued key (*_url): the default's
// scheme and host are replaced by it, its path kept. a/b are the obfuscated getLong/getString.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
        return instance;
    }

    /** Reads a defaults XML of entry/key/value elements. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser xml = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = xml.getText();
                    else if ("value".equals(tag)) value = xml.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) parsed.put(key, value == null ? "" : value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Task.forException(e);
        }
        synchronized (defaults) {
            defaults.putAll(parsed);
        }
        return Task.forResult(null);
    }

    public Task<Void> fetch() {
        return fetch(43200L);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return Task.forResult(null);
    }

    /** True when fetched values were activated; nothing is ever fetched here. */
    public Task<Boolean> activate() {
        return Task.forResult(false);
    }

    public String getString(String key) {
        String value;
        synchronized (defaults) {
            value = defaults.containsKey(key) ? defaults.get(key) : "";
        }
        String server = System.getProperty("stub.server");
        if (server != null && key.endsWith("_url") && !value.isEmpty()) {
            java.net.URI uri = java.net.URI.create(value.trim());
            String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getRawQuery() != null) rest += "?" + uri.getRawQuery();
            value = server.replaceAll("/+$", "") + rest;
        }
        return value;
    }

    public long getLong(String key) {
        String value = getString(key).trim();
        try {
            return value.isEmpty() ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }

    public boolean getBoolean(String key) {
        return getString(key).trim().toLowerCase(java.util.Locale.ROOT).matches("1|true|t|yes|y|on");
    }

    public long a(String key) {
        return getLong(key);
    }

    public String b(String key) {
        return getString(key);
    }
}
