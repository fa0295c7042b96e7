package app.dns;

import common.util.CoroutineUtils;

import e0.o;
import e0.v.b.l;
import e0.v.c.j;

import f0.a.v;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

public final class Registration {
    public final SelectableChannel channel;
    public final int ops;
    public final l<SelectionKey, o> listener;
    public final v<SelectionKey> deferred;

    /**
     * The deferred is created per instance and takes no part in equals or hashCode.
     */
    public Registration(SelectableChannel channel, int ops, l<? super SelectionKey, o> listener) {
        j.e(channel, "channel");
        j.e(listener, "listener");
        this.channel = channel;
        this.ops = ops;
        this.listener = (l<SelectionKey, o>) listener;
        this.deferred = CoroutineUtils.completableDeferred(null, 1);
    }

    /**
     * Equality uses channel, ops and listener only, so two registrations of the same listener
     * compare equal even with different deferreds.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Registration)) {
            return false;
        }
        Registration registration = (Registration) other;
        if (!j.a(this.channel, registration.channel)) {
            return false;
        }
        if (this.ops != registration.ops) {
            return false;
        }
        return j.a(this.listener, registration.listener);
    }

    @Override
    public int hashCode() {
        return (((this.channel.hashCode() * 31) + this.ops) * 31) + this.listener.hashCode();
    }

    @Override
    public String toString() {
        return "Registration(channel=" + this.channel + ", ops=" + this.ops + ", listener=" + this.listener + ')';
    }
}
