// Stand-in for the Kochava SDK v3 (com.kochava.base), which cannot be had: only the listener the app
// implements. No tracker is started here, so onAttributionUpdated is never called.
package com.kochava.base;

public interface AttributionUpdateListener {
    // The app's listener parses the attribution JSON and declares JSONException.
    void onAttributionUpdated(String attribution) throws org.json.JSONException;
}
