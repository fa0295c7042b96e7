package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that only passes FALSE to flag.c and touches nothing else.
 */
public final class ClearFlagLambda extends Lambda<Unit> implements Function0<Unit> {
    public final f0.a.e3.q<Boolean> flag;

    public ClearFlagLambda(f0.a.e3.q<Boolean> flag) {
        super(0);
        this.flag = flag;
    }

    @Override // Function0
    public Unit invoke() {
        this.flag.c(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
