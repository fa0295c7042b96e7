/*
 * Cancels one stored in-flight operation when invoked as a Kotlin one-argument function, so it can
 * be passed to an API that reports a Throwable and expects Unit back.
 */
package unnamed;

import android.os.CancellationSignal;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback that ignores its Throwable in every mode and cancels signal. Mode 0 needs
 * a CancellationSignal and modes 1 to 3 a retrofit2.Call. Any other mode throws a NullPointerException.
 */
public final class CancelSignalHandler extends Lambda implements Function1 {
    public final int mode;
    public final Object signal;

    /**
     * super(1) records arity one for the Kotlin Lambda base; signal must be of the type its mode
     * casts it to, or invoke throws ClassCastException.
     */
    public CancelSignalHandler(int mode, Object signal) {
        super(1);
        this.mode = mode;
        this.signal = signal;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.mode) {
            case 0: {
                Throwable throwable = (Throwable) it;
                ((CancellationSignal) this.signal).cancel();
                return Unit.INSTANCE;
            }
            // Modes 1, 2 and 3 run identical code and differ only in the mode value given at
            // construction.
            case 1: {
                Throwable throwable = (Throwable) it;
                ((retrofit2.Call) this.signal).cancel();
                return Unit.INSTANCE;
            }
            case 2: {
                Throwable throwable = (Throwable) it;
                ((retrofit2.Call) this.signal).cancel();
                return Unit.INSTANCE;
            }
            case 3: {
                Throwable throwable = (Throwable) it;
                ((retrofit2.Call) this.signal).cancel();
                return Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
