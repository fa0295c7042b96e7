/*
 * Gson type token carrying ConnectConfig, used to pass its type to Gson calls.
 */
package app.remote.firebase;

import com.miderex.lightsail.location.model.ConnectConfig;

public final class ConnectConfigTypeToken extends com.google.gson.reflect.TypeToken<ConnectConfig> {
}
