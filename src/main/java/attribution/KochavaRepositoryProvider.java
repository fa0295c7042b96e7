/*
 * Zero-argument function returning a new KochavaRepository on every invoke; INSTANCE is a shared
 * copy of this stateless function.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KochavaRepositoryProvider extends Lambda implements Function0 {
    public static final KochavaRepositoryProvider INSTANCE = new KochavaRepositoryProvider();

    public KochavaRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new KochavaRepository();
    }
}
