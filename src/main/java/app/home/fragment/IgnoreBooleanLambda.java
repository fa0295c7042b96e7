/*
 * A single shared Kotlin function of one Boolean argument; it ignores the value and returns Unit.
 */
package app.home.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreBooleanLambda extends Lambda implements Function1 {
    public static final IgnoreBooleanLambda INSTANCE = new IgnoreBooleanLambda();

    public IgnoreBooleanLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
