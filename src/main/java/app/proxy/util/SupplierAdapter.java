/*
 * Adapts a Kotlin Function0 to java.util.function.Function: apply ignores its argument and returns
 * the supplier's result, calling it again on each apply.
 */
package app.proxy.util;

import e0.v.c.j;

import java.util.function.Function;
import kotlin.jvm.functions.Function0;

public final class SupplierAdapter implements Function {
    public final Function0 supplier;

    public SupplierAdapter(Function0 aVar) {
        this.supplier = aVar;
    }

    @Override
    public final Object apply(Object obj) {
        Function0 aVar = this.supplier;
        j.e(aVar, "$value");
        return aVar.invoke();
    }
}
