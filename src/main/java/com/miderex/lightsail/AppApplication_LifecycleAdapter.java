package com.miderex.lightsail;

import b0.q.f0_2;
import b0.q.p;
import b0.q.q;
import b0.q.v;

public class AppApplication_LifecycleAdapter implements p {
    public final AppApplication application;

    public AppApplication_LifecycleAdapter(AppApplication application) {
        this.application = application;
    }

    /**
     * Any-event calls do nothing; only ON_STOP and ON_START reach the application, and other
     * events are ignored.
     */
    public void a(v owner, q.a event, boolean onAny, f0_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == q.a.ON_STOP) {
            // With a logger present, each callback runs only when logger.a returns true for its
            // name.
            if (!hasLogger || logger.a("onAppBackgrounded", 1)) {
                application.onAppBackgrounded();
            }
            return;
        }
        if (event == q.a.ON_START) {
            if (!hasLogger || logger.a("onAppForegrounded", 1)) {
                application.onAppForegrounded();
            }
            return;
        }
    }
}
