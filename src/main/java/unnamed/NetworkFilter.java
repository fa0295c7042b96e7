/*
 * Tests a Network against a stored target, as a one-argument predicate whose result is returned
 * boxed. Kinds 0 and 2 return what e0.v.c.j.a gives for the network and the stored Network. Kinds
 * 1 and 3 return true when the stored callback's hasUsableTransport rejects the network.
 */
package unnamed;

import android.net.Network;

import app.network2.DefaultNetworkCallback;
import app.network2.NetworkRequestCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkFilter extends Lambda implements Function1 {

    public final Object target;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch(kind) {
            case 0: {
                Network network = (Network) obj;
                e0.v.c.j.e(network, "it");
                return e0.v.c.j.a(network, (Network) this.target);
            }
            case 1: {
                Network network = (Network) obj;
                e0.v.c.j.e(network, "it");
                // Kind 1 needs a NetworkRequestCallback target and kind 3 a
                // DefaultNetworkCallback; both negate hasUsableTransport.
                return !((NetworkRequestCallback) target).hasUsableTransport(network);
            }
            case 2: {
                Network network = (Network) obj;
                e0.v.c.j.e(network, "it");
                return e0.v.c.j.a(network, (Network) target);
            }
            case 3: {
                Network network = (Network) obj;
                e0.v.c.j.e(network, "it");
                return !((DefaultNetworkCallback) target).hasUsableTransport(network);
            }
            default:
                // Kinds above 3 throw NullPointerException.
                throw null;
        }
    }

    public NetworkFilter(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

}
