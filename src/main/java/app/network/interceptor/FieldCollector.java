/*
 * Stores each non-empty string from a flow under the "f" entry of the shared
 * PublicParamInterceptor, cut to at most 32 characters. It sets the dirty flag only when the
 * stored value actually changes.
 */
package app.network.interceptor;

import e0.v.c.j;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FieldCollector implements FlowCollector {
    public final FieldSource owner;

    public FieldCollector(FieldSource fieldSource) {
        this.owner = fieldSource;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        String str = (String) obj;
        if (!(str == null || str.length() == 0)) {
            // Truncation happens before the comparison, so two values that share their first 32
            // characters count as unchanged.
            if (str.length() > 32) {
                str = str.substring(0, 32);
                j.d(str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            }
            if (!j.a(str, this.owner.initializer.interceptor.params.get("f"))) {
                this.owner.initializer.interceptor.params.put("f", str);
                this.owner.initializer.interceptor.dirty.getAndSet(true);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
