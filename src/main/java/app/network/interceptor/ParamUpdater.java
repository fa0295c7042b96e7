/*
 * A listener registered with ParamNotifier that stores a new "n" value in the interceptor's
 * parameters.
 */
package app.network.interceptor;

import e0.v.c.j;

public final class ParamUpdater {
    public final ParamInitializer initializer;

    public void setConcurrency(int value) {
        // Returns early when the value equals the stored one, so only a real change sets the dirty
        // flag.
        if (!(j.a(initializer.interceptor.params.get("n"), Integer.valueOf(value)) ^ true)) {
            return;
        }
        initializer.interceptor.params.put("n", Integer.valueOf(value));
        initializer.interceptor.dirty.getAndSet(true);
    }

    public ParamUpdater(ParamInitializer paramInitializer) {
        this.initializer = paramInitializer;
    }
}
