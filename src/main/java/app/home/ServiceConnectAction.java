/*
 * A one-argument function run with a VpnClient. It registers the VpnController's
 * connectionCallback on that client and reports the outcome on a Boolean channel. TRUE is offered
 * after a registration that does not throw. FALSE is offered only after two attempts have both
 * thrown.
 */
package app.home;

import app.vpn.service.VpnClient;

import e0.v.c.j;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ServiceConnectAction extends Lambda implements Function1 {
    public final Channel<Boolean> $channel;
    public final VpnController this$0;

    public ServiceConnectAction(VpnController vpnRepository, Channel<Boolean> qVar) {
        super(1);
        this.this$0 = vpnRepository;
        this.$channel = qVar;
    }

    @Override
    public Object invoke(Object obj) {
        VpnClient vpnClient = (VpnClient) obj;
        j.e(vpnClient, "it");
        // The try also covers the offer, so an exception thrown by offer also leads to a second
        // registerCallback call.
        try {
            vpnClient.registerCallback(this.this$0.connectionCallback);
            // offer does not suspend; it returns false without sending when the channel cannot
            // take the value, and that result is ignored here.
            this.$channel.offer(Boolean.TRUE);
        } catch (Exception unused) {
            // Retry once before reporting failure.
            try {
                vpnClient.registerCallback(this.this$0.connectionCallback);
                this.$channel.offer(Boolean.TRUE);
            } catch (Exception unused2) {
                this.$channel.offer(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
