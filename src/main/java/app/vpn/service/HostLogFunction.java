/*
 * Function reference to logHost on a bound service. invoke casts its single argument to String and
 * launches a LogHostCoroutine in the service's notifyScope, returning Unit at once without waiting
 * for the logging to run.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.GlobalScope;

public final class HostLogFunction extends FunctionReferenceImpl implements Function1 {
    public HostLogFunction(BaseVpnService service) {
        super(1, service, BaseVpnService.class, "logHost", "logHost(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        BaseVpnService baseVpnService = (BaseVpnService) this.receiver;
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, baseVpnService.notifyScope, 0, new LogHostCoroutine(baseVpnService, str, null), 2, null);
        return Unit.INSTANCE;
    }
}
