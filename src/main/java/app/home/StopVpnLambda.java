/*
 * Callback that stops the VPN from the controller's side. It first offers false to the
 * active-state channel, then clears the controller's active, connecting and pending-stop flags,
 * and last broadcasts the stop action. Each flag is set with getAndSet, and the previous value is
 * discarded.
 */
package app.home;

import app.datasource.AdStateStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.Channel;

public final class StopVpnLambda extends Lambda<Unit> implements Function0<Unit> {
    public final Channel<Boolean> activeState;
    public final VpnController vpnRepository;

    public StopVpnLambda(Channel<Boolean> activeState, VpnController vpnRepository) {
        super(0);
        this.activeState = activeState;
        this.vpnRepository = vpnRepository;
    }

    @Override // Function0
    public Unit invoke() {
        // offer does not wait, so if the channel cannot take false right away the flags below are
        // still cleared.
        this.activeState.offer(Boolean.FALSE);
        this.vpnRepository.vpnActive.getAndSet(false);
        this.vpnRepository.vpnConnecting.getAndSet(false);
        this.vpnRepository.pendingStop.getAndSet(false);
        // Sent after all three flags are false, so code reacting to the broadcast sees the cleared
        // state.
        this.vpnRepository.broadcastVpnAction(AdStateStore.INSTANCE.getContext(), "com.miderex.lightsail.vpn.ACTION_VPN_STOP");
        return Unit.INSTANCE;
    }
}
