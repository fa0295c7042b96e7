/*
 * Zero-argument callback that offers false to a Boolean channel; offer does not suspend, so a
 * channel that cannot take the value right away does not receive it.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.Channel;

public final class ClearFlagLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Channel<Boolean> flag;

    public ClearFlagLambda(Channel<Boolean> flag) {
        super(0);
        this.flag = flag;
    }

    @Override // Function0
    public Unit invoke() {
        this.flag.offer(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
