/*
 * Kotlin one-argument function that takes a String and returns Unit. The two static instances
 * differ only in kind.
 */
package unnamed;

import w0.e.b.b.d.n.f;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullCheckFunction extends Lambda implements Function1 {
    public static final NullCheckFunction notNullCheck = new NullCheckFunction(0);
    public static final NullCheckFunction notNullCheckAlt = new NullCheckFunction(1);
    /**
     * Values other than 0 and 1 reach throw null at the end of invoke for every input, including
     * non-null strings.
     */
    public final int kind;

    public NullCheckFunction(int i) {
        super(1);
        this.kind = i;
    }

    /**
     * Both kinds behave the same way: a null string ends in throw null, and any other string
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        // A non-String argument fails here with ClassCastException before kind is examined.
        String str = (String) obj;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                if (str == null) {
                    f.c("it");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            throw null;
        } else if (str != null) {
            return Unit.INSTANCE;
        } else {
            f.c("it");
            throw null;
        }
    }
}
