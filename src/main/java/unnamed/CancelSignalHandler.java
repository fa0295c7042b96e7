package unnamed;

import android.os.CancellationSignal;

/**
 * One-argument callback that ignores its Throwable in every mode and cancels signal. Mode 0 needs
 * a CancellationSignal and modes 1 to 3 a d1.h. Any other mode throws a NullPointerException.
 */
public final class CancelSignalHandler extends y0.x.c.j implements y0.x.b.b {
    public final int mode;
    public final Object signal;

    public CancelSignalHandler(int mode, Object signal) {
        super(1);
        this.mode = mode;
        this.signal = signal;
    }

    @Override
    public final Object a(Object it) {
        switch (this.mode) {
            case 0: {
                Throwable throwable = (Throwable) it;
                ((CancellationSignal) this.signal).cancel();
                return y0.p.a;
            }
            case 1: {
                Throwable throwable = (Throwable) it;
                ((d1.h) this.signal).cancel();
                return y0.p.a;
            }
            case 2: {
                Throwable throwable = (Throwable) it;
                ((d1.h) this.signal).cancel();
                return y0.p.a;
            }
            case 3: {
                Throwable throwable = (Throwable) it;
                ((d1.h) this.signal).cancel();
                return y0.p.a;
            }
            default:
                throw null;
        }
    }
}
