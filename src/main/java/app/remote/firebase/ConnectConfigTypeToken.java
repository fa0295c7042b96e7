package app.remote.firebase;

import com.miderex.lightsail.location.model.ConnectConfig;

/**
 * Subclassing fixes ConnectConfig in the generic superclass, so it is readable at runtime.
 */
public final class ConnectConfigTypeToken extends c0.d.e.n0.a<ConnectConfig> {
}
