package app.home;

import e0.v.c.j;
import e0.v.c.k;

public final class VpnRepositoryProvider extends k implements e0.v.b.a {
    public static final VpnRepositoryProvider INSTANCE = new VpnRepositoryProvider();

    public VpnRepositoryProvider() {
        super(0);
    }

    @Override
    public Object b() {
        // Lazily creates the shared repository.
        if (VpnRepository.instance == null) {
            synchronized (VpnRepository.class) {
                // Checked again under the lock, so two threads passing the first check still
                // create one instance.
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
