/*
 * Zero-argument function object whose shared INSTANCE, when invoked, asks ServiceLocator for the
 * object registered under ParamsService and returns it.
 */
package app.net.params;

import app.datasource.ServiceLocator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceProvider extends Lambda implements Function0 {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (ParamsService) ServiceLocator.resolve(ParamsService.class);
    }
}
