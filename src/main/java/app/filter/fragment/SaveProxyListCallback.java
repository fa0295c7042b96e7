/*
 * Receives the Boolean outcome of a proxy-list save. It launches UpdateNotUsingProxyCoroutine on
 * the main dispatcher with the fragment, that outcome, and the bypass and proxied lists captured
 * when Save was tapped. The follow-up therefore runs on the main thread, where views may be
 * touched.
 */
package app.filter.fragment;

import app.ads.CoroutineUtils;
import app.home.model.AppInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class SaveProxyListCallback extends Lambda implements Function1 {
    /**
     * Sorted entries flagged TRUE, as built by SaveClickListener; proxyApps holds the sorted
     * remaining entries.
     */
    public final List<AppInfo> bypassApps;
    public final ProxyFilterFragment fragment;
    public final List<AppInfo> proxyApps;

    public SaveProxyListCallback(ProxyFilterFragment proxyFilterFragment, List<AppInfo> list, List<AppInfo> list2) {
        super(1);
        this.fragment = proxyFilterFragment;
        this.bypassApps = list;
        this.proxyApps = list2;
    }

    @Override
    public Object invoke(Object o1) {
        boolean booleanValue = (Boolean) o1;
        // Launched in GlobalScope, so it is not cancelled when the fragment goes away.
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new UpdateNotUsingProxyCoroutine(this.fragment, booleanValue, this.bypassApps, this.proxyApps, null), 2, null);
        return Unit.INSTANCE;
    }
}
