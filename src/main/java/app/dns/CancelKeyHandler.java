/*
 * Callback run with a SelectionKey. If the key is still valid, it clears the key's interest set so
 * the selector stops reporting it. It then completes the deferred with the key so whoever awaits
 * it resumes. The deferred is completed in every path, including an invalid key and one cancelled
 * between the check and interestOps.
 */
package app.dns;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CompletableDeferred;

import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelKeyHandler extends Lambda implements Function1 {
    public final CompletableDeferred<SelectionKey> deferred;

    public CancelKeyHandler(CompletableDeferred<SelectionKey> deferred) {
        super(1);
        this.deferred = deferred;
    }

    @Override
    public Object invoke(Object p1) {
        SelectionKey key = (SelectionKey) p1;
        e0.v.c.j.e(key, "it");
        // interestOps throws CancelledKeyException on a cancelled key, hence the validity test
        // plus the catch for a cancellation in between.
        if (key.isValid()) {
            try {
                key.interestOps(0);
            } catch (CancelledKeyException e) {
                // The key was cancelled meanwhile.
            }
        }
        ((CompletableDeferred) this.deferred).complete(key);
        return Unit.INSTANCE;
    }
}
