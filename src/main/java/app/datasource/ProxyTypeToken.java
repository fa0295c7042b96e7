package app.datasource;

import c0.d.e.n0.a;

import com.miderex.core.model.Proxy;

/**
 * The concrete subclass records Proxy as its generic superclass argument for reflection.
 */
public final class ProxyTypeToken extends a<Proxy> {
    public ProxyTypeToken() {
    }
}
