/*
 * Zero-argument function whose invoke resolves the shared PostBackApi through ServiceLocator;
 * AttributionTracker passes it to CoroutineUtils.lazy for regionLazy.
 */
package app.attribution;

import app.datasource.ServiceLocator;
import app.server.api.PostBackApi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DependencyProvider extends Lambda implements Function0 {
    public static final DependencyProvider INSTANCE = new DependencyProvider();

    public DependencyProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (PostBackApi) ServiceLocator.resolve(PostBackApi.class);
    }
}
