/*
 * A no-argument function, shared through INSTANCE, that returns the single VpnRepository stored in
 * the static VpnRepository.instance. It creates that repository on first call.
 */
package app.home;

import e0.v.c.j;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class VpnRepositoryProvider extends Lambda implements Function0 {
    public static final VpnRepositoryProvider INSTANCE = new VpnRepositoryProvider();

    public VpnRepositoryProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Lazily creates the shared repository.
        if (VpnRepository.instance == null) {
            // The unlocked test skips the lock once the instance exists. The second test, made
            // under the lock on VpnRepository.class, stops two threads that both saw null from
            // each creating a repository.
            synchronized (VpnRepository.class) {
                if (VpnRepository.instance == null) {
                    VpnRepository.instance = new VpnRepository(null);
                }
            }
        }
        VpnRepository vpnRepository = VpnRepository.instance;
        j.c(vpnRepository);
        return vpnRepository;
    }
}
