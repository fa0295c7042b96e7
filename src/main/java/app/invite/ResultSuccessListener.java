/*
 * Task success callback that casts the result to ShortDynamicLink and offers it, without
 * suspending, to the result channel that ResultFailureListener fills with null on failure.
 */
package app.invite;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.channels.Channel;

public final class ResultSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final Channel resultChannel;

    @Override
    public final void onSuccess(Object o) {
        SendChannel channel = this.resultChannel;
        // A result of another type throws ClassCastException here.
        com.google.firebase.dynamiclinks.ShortDynamicLink link = (com.google.firebase.dynamiclinks.ShortDynamicLink) o;
        e0.v.c.j.e(channel, "$resultChannel");
        channel.offer(link);
    }

    public ResultSuccessListener(Channel qVar) {
        this.resultChannel = qVar;
    }
}
