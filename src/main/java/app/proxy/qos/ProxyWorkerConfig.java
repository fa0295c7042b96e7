/*
 * Bundles the context, process pool and proxy used to start workers. All three are fixed at
 * construction.
 */
package app.proxy.qos;

import android.content.Context;

import com.miderex.core.model.Proxy;

import app.guard.NativeLibLoader;

public final class ProxyWorkerConfig {
    public final Context context;
    public final NativeLibLoader processPool;
    public final Proxy proxy;
    /** The process pool under the name startWorkers reads. */
    public final NativeLibLoader loader;

    public ProxyWorkerConfig(Context context, NativeLibLoader processPool, Proxy proxy) {
        e0.v.c.j.e(context, "context");
        e0.v.c.j.e(processPool, "processPool");
        e0.v.c.j.e(proxy, "proxy");
        this.context = context;
        this.processPool = processPool;
        // loader and processPool hold one object, so either name reaches the same pool.
        this.loader = processPool;
        this.proxy = proxy;
    }
}
