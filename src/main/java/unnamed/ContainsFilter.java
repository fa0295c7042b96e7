package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Both kinds run identical code. text must hold a CharSequence and the argument an IntRange, or the
 * casts fail when invoke runs.
 */
public final class ContainsFilter extends Lambda implements Function1 {
    public final Object text;

    public final int kind;


    @Override
    public final Object invoke(Object obj) {
        switch(kind) {
            case 0: {
                // Takes the part of the text covered by the given range
                IntRange range = (IntRange) obj;
                e0.v.c.j.e(range, "it");
                return StringsKt.substring((CharSequence) text, range);
            }
            case 1: {
                IntRange range = (IntRange) obj;
                e0.v.c.j.e(range, "it");
                return StringsKt.substring((CharSequence) text, range);
            }
            default:
                throw null;
        }
    }

    public ContainsFilter(int kind, Object instance) {
        super(1);
        this.kind = kind;
        this.text = instance;
    }
}
