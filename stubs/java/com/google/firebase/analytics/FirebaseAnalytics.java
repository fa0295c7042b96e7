// Stand-in for firebase-analytics' com.google.firebase.analytics.FirebaseAnalytics (not served by any
// registry): with no analytics backend, events and user properties are written to the Android log and
// kept in memory. Only the members the app calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    final List<String> events = new ArrayList<>();
    final Map<String, String> userProperties = new HashMap<>();

    public static final class Param {
        public static final String SOURCE = "source";
        public static final String MEDIUM = "medium";
        public static final String CAMPAIGN = "campaign";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("FA", "Logging event: " + name + (params == null ? "" : ", " + params));
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
        Log.i("FA", "Setting user property: " + name + "=" + value);
    }
}
