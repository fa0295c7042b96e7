/*
 * Gson TypeToken that captures the Proxy type for deserialization.
 */
package app.datasource;

import com.google.gson.reflect.TypeToken;

import com.miderex.core.model.Proxy;

public final class ProxyTypeToken extends TypeToken<Proxy> {
    public ProxyTypeToken() {
    }
}
