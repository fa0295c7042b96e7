/*
 * Stores each non-null string from a flow under the "u" entry of the shared
 * PublicParamInterceptor, and sets the dirty flag only when the value changes.
 */
package app.network.interceptor;

import e0.v.c.j;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UrlCollector implements FlowCollector {
    public final UrlSource owner;

    public UrlCollector(UrlSource urlSource) {
        this.owner = urlSource;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        String str = (String) obj;
        // Unlike FieldCollector, this keeps empty strings and truncates nothing.
        if (str == null) {
            return Unit.INSTANCE;
        }
        if (j.a(this.owner.initializer.interceptor.params.get("u"), str)) {
            return Unit.INSTANCE;
        }
        this.owner.initializer.interceptor.params.put("u", str);
        this.owner.initializer.interceptor.dirty.getAndSet(true);
        return Unit.INSTANCE;
    }
}
