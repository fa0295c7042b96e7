/*
 * Stores each non-null, non-empty string it observes in the interceptor's "u" parameter and sets
 * the dirty flag when it differs from the stored value. Null, empty or equal values change
 * nothing.
 */
package app.net.params;

import androidx.lifecycle.Observer;

import e0.v.c.j;

public final class UrlParamSetter implements Observer {
    public final ParamsInterceptor interceptor;

    public UrlParamSetter(ParamsInterceptor paramsInterceptor) {
        this.interceptor = paramsInterceptor;
    }

    @Override
    public final void onChanged(Object obj) {
        ParamsInterceptor paramsInterceptor = this.interceptor;
        String str = (String) obj;
        if (!(str == null || str.length() == 0) && !j.a(paramsInterceptor.params.get("u"), str)) {
            paramsInterceptor.params.put("u", str);
            paramsInterceptor.dirty.getAndSet(true);
        }
    }
}
