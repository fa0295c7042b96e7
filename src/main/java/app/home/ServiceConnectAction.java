package app.home;

import app.vpn.service.VpnClient;

import e0.o;
import e0.v.b.l;
import e0.v.c.j;
import e0.v.c.k;
import f0.a.e3.q;

/**
 * Registers connectionCallback on the VpnClient and reports the outcome on $channel.
 */
public final class ServiceConnectAction extends k implements l {
    public final q<Boolean> $channel;
    public final VpnRepository this$0;

    public ServiceConnectAction(VpnRepository vpnRepository, q<Boolean> qVar) {
        super(1);
        this.this$0 = vpnRepository;
        this.$channel = qVar;
    }

    @Override
    public Object j(Object obj) {
        VpnClient vpnClient = (VpnClient) obj;
        j.e(vpnClient, "it");
        // At most two attempts are made. TRUE follows a success, and FALSE is sent only if both
        // attempts throw.
        try {
            vpnClient.registerCallback(this.this$0.connectionCallback);
            this.$channel.c(Boolean.TRUE);
        } catch (Exception unused) {
            // Retry once before reporting failure.
            try {
                vpnClient.registerCallback(this.this$0.connectionCallback);
                this.$channel.c(Boolean.TRUE);
            } catch (Exception unused2) {
                this.$channel.c(Boolean.FALSE);
            }
        }
        return o.a;
    }
}
