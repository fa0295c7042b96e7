/*
 * Task failure callback that offers null to a result channel in place of a link; offer never
 * suspends, so if the channel cannot take it the null is dropped.
 */
package app.invite;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.Channel;

public final class ResultFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final Channel resultChannel;

    @Override
    public final void onFailure(Exception exc) {
        SendChannel channel = this.resultChannel;
        e0.v.c.j.e(channel, "$resultChannel");
        e0.v.c.j.e(exc, "exception");
        channel.offer(null);
    }

    public ResultFailureListener(Channel qVar) {
        this.resultChannel = qVar;
    }
}
