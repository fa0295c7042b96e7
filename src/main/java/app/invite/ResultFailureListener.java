package app.invite;

import f0.a.e3.h0_2;
import f0.a.e3.q;

public final class ResultFailureListener implements c0.d.b.d.i.e {
    public final q resultChannel;

    @Override
    public final void d(Exception exc) {
        h0_2 channel = this.resultChannel;
        e0.v.c.j.e(channel, "$resultChannel");
        e0.v.c.j.e(exc, "exception");
        // The exception is dropped; readers only see null, with no cause attached.
        channel.c(null);
    }

    public ResultFailureListener(q qVar) {
        this.resultChannel = qVar;
    }
}
