package app.proxy.util;

import e0.v.c.j;

import java.util.function.Function;

/**
 * The function argument is ignored; every call returns a fresh value from the wrapped supplier.
 */
public final class SupplierAdapter implements Function {
    public final e0.v.b.a supplier;

    public SupplierAdapter(e0.v.b.a aVar) {
        this.supplier = aVar;
    }

    @Override
    public final Object apply(Object obj) {
        e0.v.b.a aVar = this.supplier;
        j.e(aVar, "$value");
        return aVar.b();
    }
}
