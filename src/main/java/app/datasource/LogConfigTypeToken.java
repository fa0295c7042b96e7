package app.datasource;

import com.miderex.lightsail.analysis.model.LogConfig;

/**
 * Empty subclass so that LogConfig stays readable from the generic superclass at run time.
 */
public final class LogConfigTypeToken extends c0.d.e.n0.a<LogConfig> {
}
