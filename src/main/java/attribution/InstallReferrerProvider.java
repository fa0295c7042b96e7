/*
 * Zero-argument function returning a new InstallReferrerRepository on each invoke; INSTANCE is a
 * shared copy of this stateless function.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InstallReferrerProvider extends Lambda implements Function0 {
    public static final InstallReferrerProvider INSTANCE = new InstallReferrerProvider();

    public InstallReferrerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new InstallReferrerRepository();
    }
}
