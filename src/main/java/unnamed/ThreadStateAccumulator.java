/*
 * Two Kotlin two-argument functions shaped as CoroutineContext fold steps: each takes a z0.a.c3.d0
 * state and one context element and returns the same state. For s2 elements, mode 1 stores the
 * result of the element's one-argument a() in the state's array at index b and advances b. Mode 0
 * reads the slot at b, advances b and passes it to the element's two-argument a(). The slots line
 * up only when both passes see the elements in the same order from the same starting b.
 */
package unnamed;

import w0.e.b.b.d.n.f;
import z0.a.s2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ThreadStateAccumulator extends Lambda implements Function2 {
    public static final ThreadStateAccumulator ACCUMULATOR = new ThreadStateAccumulator(0);
    public static final ThreadStateAccumulator RESTORER = new ThreadStateAccumulator(1);
    public final int mode;

    public ThreadStateAccumulator(int mode) {
        super(2);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object var1, Object var2) {
        Object var10000;
        z0.a.c3.d0 thisState;
        CoroutineContext.Element element;
        y0.u.i innerState;
        z0.a.c0 var10;
        switch (this.mode) {
            case 0:
                thisState = (z0.a.c3.d0) var1;
                element = (CoroutineContext.Element) var2;
                // A null state or element calls f.c with the parameter name and then throws.
                if (thisState == null) {
                    f.c("state");
                    throw null;
                }

                if (element == null) {
                    f.c("element");
                    throw null;
                }

                if (element instanceof s2) {
                    innerState = thisState.a();
                    var10 = (z0.a.c0) element;
                    Object oldState = thisState.a[thisState.b++];
                    var10.a(innerState, oldState);
                }

                var10000 = thisState;
                break;
            case 1:
                thisState = (z0.a.c3.d0) var1;
                element = (CoroutineContext.Element) var2;
                if (thisState == null) {
                    f.c("state");
                    throw null;
                }

                if (element == null) {
                    f.c("element");
                    throw null;
                }

                if (element instanceof s2) {
                    innerState = thisState.a();
                    var10 = (z0.a.c0) element;
                    Object newState = var10.a(innerState);
                    thisState.a[thisState.b++] = newState;
                }

                var10000 = thisState;
                break;
            default:
                throw null;

        }
        return var10000;
    }
}
