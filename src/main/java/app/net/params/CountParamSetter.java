/*
 * Copies each integer it observes into the interceptor's "n" parameter and sets the dirty flag so
 * the next encoding rebuilds. An equal value changes nothing, so the cached encoding stays in use.
 */
package app.net.params;

import androidx.lifecycle.Observer;

import e0.v.c.j;

import java.util.HashMap;

public final class CountParamSetter implements Observer {
    public final ParamsInterceptor interceptor;

    public CountParamSetter(ParamsInterceptor paramsInterceptor) {
        this.interceptor = paramsInterceptor;
    }

    @Override
    public final void onChanged(Object obj) {
        ParamsInterceptor paramsInterceptor = this.interceptor;
        Integer num = (Integer) obj;
        if (!j.a(paramsInterceptor.params.get("n"), num)) {
            HashMap<String, Object> hashMap = paramsInterceptor.params;
            j.d(num, "it");
            hashMap.put("n", num);
            paramsInterceptor.dirty.getAndSet(true);
        }
    }
}
