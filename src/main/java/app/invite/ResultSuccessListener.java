package app.invite;

import f0.a.e3.h0_2;
import f0.a.e3.q;

public final class ResultSuccessListener implements c0.d.b.d.i.f {
    public final q resultChannel;

    @Override
    public final void onSuccess(Object o) {
        // The link goes to resultChannel. ResultFailureListener sends null there, so a null stands
        // for failure.
        h0_2 channel = this.resultChannel;
        c0.d.d.s.c link = (c0.d.d.s.c) o;
        e0.v.c.j.e(channel, "$resultChannel");
        channel.c(link);
    }

    public ResultSuccessListener(q qVar) {
        this.resultChannel = qVar;
    }
}
