/*
 * Routes lifecycle events to the application: ON_START calls onAppForegrounded, ON_STOP calls
 * onAppBackgrounded, and every other event, along with the onAny pass, does nothing.
 */
package com.miderex.lightsail;

import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class AppApplication_LifecycleAdapter implements GeneratedAdapter {
    public final AppApplication application;

    public AppApplication_LifecycleAdapter(AppApplication application) {
        this.application = application;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler is registered for ON_ANY, so the onAny pass returns before the event is
        // examined.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger present, approveCall can refuse a repeat call of the same method for
            // this event; with no logger the call always runs.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                application.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                application.onAppForegrounded();
            }
            return;
        }
    }
}
