package e0.v.c;

import kotlin.jvm.internal.Lambda;

// Adapts kotlin.jvm.internal.Lambda.
public abstract class k<R> extends Lambda<R> {
    public k(int arity) {
        super(arity);
    }
}
