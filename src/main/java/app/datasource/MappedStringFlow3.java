/*
 * Presents another flow as a Flow of String by wrapping the downstream collector and this flow in
 * a SettingCollector for the source to emit into. collect returns either the suspension marker or
 * Unit.
 */
package app.datasource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedStringFlow3 implements Flow<String> {

    public final Flow source;

    public MappedStringFlow3(Flow source) {
        this.source = source;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.source.collect(new SettingCollector(collector, this), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
