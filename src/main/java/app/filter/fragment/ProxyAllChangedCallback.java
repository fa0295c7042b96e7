/*
 * A Boolean callback bound to one fragment that forwards each value to that fragment's
 * onProxyAllChanged. This lets the method be held where a Function1 of Boolean is expected.
 */
package app.filter.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProxyAllChangedCallback extends FunctionReferenceImpl implements Function1 {
    public ProxyAllChangedCallback(ProxyFilterFragment proxyFilterFragment) {
        // The name and JVM signature strings describe the bound method. The fragment passed here
        // becomes the receiver that invoke casts back.
        super(1, proxyFilterFragment, ProxyFilterFragment.class, "onProxyAllChanged", "onProxyAllChanged(Z)V", 0);
    }

    @Override
    public Object invoke(Object o1) {
        boolean booleanValue = (Boolean) o1;
        ProxyFilterFragment fragment = (ProxyFilterFragment) this.receiver;
        int i = ProxyFilterFragment.FLAG_NONE;
        fragment.onProxyAllChanged(booleanValue);
        return Unit.INSTANCE;
    }
}
