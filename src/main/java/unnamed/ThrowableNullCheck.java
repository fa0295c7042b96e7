/*
 * One-argument Kotlin function that returns null for any non-null Throwable and, for a null
 * argument, calls f.c("it") and then throws.
 */
package unnamed;

import w0.e.b.b.d.n.f;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableNullCheck extends Lambda implements Function1 {
    /**
     * ARITY_ZERO and ARITY_ONE run the same code; both have arity 1 from super(1).
     */
    public static final ThrowableNullCheck ARITY_ZERO = new ThrowableNullCheck(0);
    public static final ThrowableNullCheck ARITY_ONE = new ThrowableNullCheck(1);
    public final int mode;

    public ThrowableNullCheck(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object oh) {
        Throwable throwable;
        switch (this.mode) {
            case 0:
                // A non-Throwable argument throws ClassCastException at this cast.
                throwable = (Throwable) oh;
                if (throwable != null) {
                    return null;
                }
                f.c("it");
                throw null;
            case 1:
                throwable = (Throwable) oh;
                if (throwable != null) {
                    return null;
                }
                f.c("it");
                throw null;
            default:
                throw null;
        }
    }
}
