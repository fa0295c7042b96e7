/*
 * Acts on a stored target when invoked with a Throwable, and returns Unit. Kind 0 calls b on the
 * target's this$0, passing the target's own d; kind 1 calls c on the target. The target is cast on
 * each call, so a mismatched kind and target fail only then, with ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The throwable passed to j is ignored in every kind; each kind only acts on its target. Kinds 2,
 * 3 and 4 run identical code, calling cancel() on an retrofit2.Call target.
 */
public final class CancellationHandler extends Lambda implements Function1 {
    public final Object target;

    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                f0.a.j3.d.a callbackFlow = (f0.a.j3.d.a) this.target;
                callbackFlow.this$0.b(callbackFlow.d);
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                ((f0.a.j3.k) this.target).c();
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                ((retrofit2.Call) this.target).cancel();
                return Unit.INSTANCE;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                ((retrofit2.Call) this.target).cancel();
                return Unit.INSTANCE;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                ((retrofit2.Call) this.target).cancel();
                return Unit.INSTANCE;
            }
            default:
                // Any kind above 4 throws NullPointerException from throw null.
                throw null;
        }
    }

    /**
     * The target is kept as Object; its type is checked only by the cast inside invoke.
     */
    public CancellationHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }
}
