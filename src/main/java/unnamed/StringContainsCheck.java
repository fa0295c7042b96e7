package unnamed;

import w0.e.b.b.d.n.f;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * Both modes act the same. needle must be a CharSequence and is passed with the IntRange argument to
 * StringsKt.substring. A null argument goes to f.c("it") and then throws.
 */
public final class StringContainsCheck extends Lambda implements Function1 {
    public final int mode;
    public final Object needle;

    public StringContainsCheck(int mode, Object needle) {
        super(1);
        this.mode = mode;
        this.needle = needle;
    }

    @Override
    public final Object invoke(Object var1) {
        IntRange var3;
        switch (this.mode) {
            case 0:
                var3 = (IntRange) var1;
                if (var3 != null) {
                    return StringsKt.substring((CharSequence) this.needle, var3);
                }
                f.c("it");
                throw null;
            case 1:
                var3 = (IntRange) var1;
                if (var3 != null) {
                    return StringsKt.substring((CharSequence) this.needle, var3);
                }
                f.c("it");
                throw null;
            default:
                throw null;
        }
    }
}
