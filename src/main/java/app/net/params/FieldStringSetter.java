/*
 * Writes a non-empty string it observes into the interceptor's "f" parameter, cut to 32
 * characters, and sets the dirty flag when the stored value differs. Null and empty values are
 * ignored, so "f" keeps its last non-empty value.
 */
package app.net.params;

import androidx.lifecycle.Observer;

import e0.v.c.j;

public final class FieldStringSetter implements Observer {
    public final ParamsInterceptor interceptor;

    public FieldStringSetter(ParamsInterceptor paramsInterceptor) {
        this.interceptor = paramsInterceptor;
    }

    @Override
    public final void onChanged(Object obj) {
        ParamsInterceptor paramsInterceptor = this.interceptor;
        String str2 = (String) obj;
        if (str2 != null && !j.a(str2, "")) {
            // The "f" parameter is capped at 32 characters.
            if (str2.length() > 32) {
                // A 40-character value keeps characters 0 to 31. The comparison below uses the cut
                // value, so two long inputs sharing their first 32 characters count as unchanged.
                str2 = str2.substring(0, 32);
                j.d(str2, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            }
            if (!j.a(paramsInterceptor.params.get("f"), str2)) {
                paramsInterceptor.params.put("f", str2);
                paramsInterceptor.dirty.getAndSet(true);
            }
        }
    }
}
