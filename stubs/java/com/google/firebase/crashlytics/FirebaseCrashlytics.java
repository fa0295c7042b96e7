// Stand-in for firebase-crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics (not served by
// any registry): with no crash backend, the user id and log messages are written to the Android
// log. Only the members the app calls.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setUserId(String id) {
        Log.i("FirebaseCrashlytics", "user id " + id);
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
