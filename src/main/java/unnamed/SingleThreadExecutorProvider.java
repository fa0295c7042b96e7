/*
 * Builds a fresh single-thread ExecutorService on each invoke and wraps it with ExecutorsKt.from
 * as a coroutine dispatcher. Kinds 0 and 1 run identical code, so the two shared instances differ
 * only in kind.
 */
package unnamed;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.ExecutorsKt;
import kotlin.jvm.internal.Lambda;

public final class SingleThreadExecutorProvider extends Lambda implements Function0 {

    public static final SingleThreadExecutorProvider PRIMARY = new SingleThreadExecutorProvider(0);
    public static final SingleThreadExecutorProvider SECONDARY = new SingleThreadExecutorProvider(1);

    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0: {
                // Every call yields a separate executor and its own thread rather than a shared
                // one.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                e0.v.c.j.d(executor, "newSingleThreadExecutor()");
                return ExecutorsKt.from(executor);
            }
            case 1: {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                e0.v.c.j.d(executor, "newSingleThreadExecutor()");
                return ExecutorsKt.from(executor);
            }
            default:
                // Other kinds throw NullPointerException.
                throw null;
        }
    }

    public SingleThreadExecutorProvider(int kind) {
        super(0);
        this.kind = kind;
    }

}
