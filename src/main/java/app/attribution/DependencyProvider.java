package app.attribution;

import app.datasource.ServiceLocator;
import app.server.api.PostBackApi;

import e0.v.c.k;

public final class DependencyProvider extends k implements e0.v.b.a {
    public static final DependencyProvider INSTANCE = new DependencyProvider();

    public DependencyProvider() {
        super(0);
    }

    /**
     * Goes through ServiceLocator, which creates the PostBackApi once and returns the cached
     * instance after that.
     */
    @Override
    public Object b() {
        return (PostBackApi) ServiceLocator.resolve(PostBackApi.class);
    }
}
