/*
 * Captures the LogConfig type at runtime so that Gson can deserialize into it.
 */
package app.datasource;

import com.miderex.lightsail.analysis.model.LogConfig;

public final class LogConfigTypeToken extends com.google.gson.reflect.TypeToken<LogConfig> {
}
