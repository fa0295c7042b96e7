/*
 * Default proxyAllListener value: it takes a Boolean and does nothing else.
 */
package app.filter.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanCallback extends Lambda implements Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object o1) {
        ((Boolean) o1).booleanValue();
        return Unit.INSTANCE;
    }
}
