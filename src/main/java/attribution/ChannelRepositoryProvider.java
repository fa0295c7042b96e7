/*
 * Zero-argument function returning a new ChannelRepository on every invoke; INSTANCE is a single
 * shared copy of this stateless function.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelRepositoryProvider extends Lambda implements Function0 {
    public static final ChannelRepositoryProvider INSTANCE = new ChannelRepositoryProvider();

    public ChannelRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ChannelRepository();
    }
}
