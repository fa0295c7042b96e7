/*
 * Zero-argument function that hands the shared context and a fixed store name to b0.i.b.k.s and
 * returns its result.
 */
package attribution;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Creates the preferences data store that holds the channel data. */
public final class ChannelDataStoreProvider extends Lambda implements Function0 {
    public static final ChannelDataStoreProvider INSTANCE = new ChannelDataStoreProvider();

    public ChannelDataStoreProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Reads AttributionState.context only at invoke time, so context must already be set by
        // then.
        return b0.i.b.k.s(AttributionState.getContext(), "com.miderex.channeldata_store_preferences", null, null, 14);
    }
}
