package app.net.params;

import app.datasource.ServiceLocator;

/**
 * Single shared provider that resolves ParamsService each time it is called.
 */
public final class ApiServiceProvider extends e0.v.c.k implements e0.v.b.a {
    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    public ApiServiceProvider() {
        super(0);
    }

    @Override
    public Object b() {
        return (ParamsService) ServiceLocator.resolve(ParamsService.class);
    }
}
