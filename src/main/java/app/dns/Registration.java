/*
 * Value pairing a selectable channel with an interest-ops mask and a callback for its
 * SelectionKey. It also carries a CompletableDeferred made at construction that a waiter can
 * await. equals and hashCode cover channel, ops and listener but not the deferred. Two
 * registrations for the same triple are therefore equal even though each has its own deferred.
 */
package app.dns;

import app.ads.CoroutineUtils;

import e0.v.c.j;

import kotlinx.coroutines.CompletableDeferred;

import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Registration {
    public final SelectableChannel channel;
    public final int ops;
    public final Function1<SelectionKey, Unit> listener;
    public final CompletableDeferred<SelectionKey> deferred;

    public Registration(SelectableChannel channel, int ops, Function1<? super SelectionKey, Unit> listener) {
        j.e(channel, "channel");
        j.e(listener, "listener");
        this.channel = channel;
        this.ops = ops;
        this.listener = (Function1<SelectionKey, Unit>) listener;
        // Each instance gets its own new deferred at construction.
        this.deferred = CoroutineUtils.completableDeferred(null, 1);
    }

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
        // Folds the same three fields as equals with the 31 multiplier, so equal registrations
        // always hash alike.
        return (((this.channel.hashCode() * 31) + this.ops) * 31) + this.listener.hashCode();
    }

    @Override
    public String toString() {
        // The deferred is left out of the text as well as out of equality.
        return "Registration(channel=" + this.channel + ", ops=" + this.ops + ", listener=" + this.listener + ')';
    }
}
