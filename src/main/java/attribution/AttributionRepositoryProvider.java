/*
 * Zero-argument Kotlin function that builds a new PostBackRepository on every invoke; INSTANCE is
 * one shared copy of this stateless function.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AttributionRepositoryProvider extends Lambda implements Function0 {
    public static final AttributionRepositoryProvider INSTANCE = new AttributionRepositoryProvider();

    public AttributionRepositoryProvider() {
        // Arity 0 tells the Lambda base that invoke takes no parameters.
        super(0);
    }

    @Override
    public final Object invoke() {
        return new PostBackRepository();
    }
}
