package app.dns;

import e0.o;
import e0.v.b.l;
import e0.v.c.k;

import f0.a.v;
import f0.a.x;

import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;

public final class CancelKeyHandler extends k implements l {
    public final v<SelectionKey> deferred;

    public CancelKeyHandler(v<SelectionKey> deferred) {
        super(1);
        this.deferred = deferred;
    }

    @Override
    public Object j(Object p1) {
        SelectionKey key = (SelectionKey) p1;
        e0.v.c.j.e(key, "it");
        // interestOps throws if the key is cancelled after the check, so that case is caught; the
        // deferred completes with the key either way.
        if (key.isValid()) {
            try {
                key.interestOps(0);
            } catch (CancelledKeyException e) {
                // The key was cancelled meanwhile.
            }
        }
        ((x) this.deferred).N(key);
        return o.a;
    }
}
