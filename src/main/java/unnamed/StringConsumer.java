/*
 * Accepts a String, hands it with the label "it" to e0.v.c.j.e, and returns Unit. Kinds 0 and 1
 * run the same code.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringConsumer extends Lambda implements Function1 {
    public final Object receiver;

    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch(kind) {
            case 0: {
                // The cast means a non-String argument throws ClassCastException before anything
                // else runs.
                String it = (String) obj;
                e0.v.c.j.e(it, "it");
                return Unit.INSTANCE;
            }
            case 1: {
                String it = (String) obj;
                e0.v.c.j.e(it, "it");
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }

    public StringConsumer(int kind, Object instance) {
        super(1);
        this.kind = kind;
        this.receiver = instance;
    }
}
