package unnamed;

/**
 * The throwable passed to j is ignored in every kind; each kind only acts on its target. Kinds 2,
 * 3 and 4 run identical code, calling cancel() on an l0.j target.
 */
public final class CancellationHandler extends e0.v.c.k implements e0.v.b.l {
    public final Object target;

    public final int kind;

    @Override
    public final Object j(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable) obj;
                f0.a.j3.d.a callbackFlow = (f0.a.j3.d.a) this.target;
                // Passes the target's own d field back to this$0.b.
                callbackFlow.this$0.b(callbackFlow.d);
                return e0.o.a;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                ((f0.a.j3.k) this.target).c();
                return e0.o.a;
            }
            case 2: {
                Throwable throwable = (Throwable) obj;
                ((l0.j) this.target).cancel();
                return e0.o.a;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                ((l0.j) this.target).cancel();
                return e0.o.a;
            }
            case 4: {
                Throwable throwable = (Throwable) obj;
                ((l0.j) this.target).cancel();
                return e0.o.a;
            }
            default:
                throw null;
        }
    }

    public CancellationHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }
}
