/*
 * Supplies the shared ConnectionRepository, made lazily with a ServerListApi from ServiceLocator.
 * It also checks whether measured connection rates pass the limits in AdStateStore's connect
 * config.
 */
package app.home;

import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.server.api.ServerListApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryProvider{
    public RepositoryProvider(DefaultConstructorMarker marker) {
    }

    public final ConnectionRepository getConnectionRepository() {
        // Double-checked locking on the class, so concurrent first callers make only one
        // repository.
        if (ConnectionRepository.instance == null) {
            synchronized(ConnectionRepository.class) {
                if (ConnectionRepository.instance == null) {
                    ServerListApi serverListApiKt = ServiceLocator.resolve(ServerListApi.class);
                    ConnectionRepository.instance = new ConnectionRepository(serverListApiKt, null);
                }
            }
        }

        ConnectionRepository instance = ConnectionRepository.instance;
        Intrinsics.checkNotNull(instance);
        return instance;
    }
    /**
     * True only when all three rates are strictly below their limits. A null rate counts as 1, so
     * it passes only if its limit is above 1. Example: errorRate 0.02, dropRate null and
     * tcpFailRate 0.1, with limits 0.05, 0.3 and 0.2, fails on the drop check, since 1 is not
     * below 0.3.
     */
    public final boolean isNetworkHealthy(Float errorRate, Float dropRate, Float tcpFailRate) {
        if (errorRate == null) {
            errorRate = 1f;
        }
        return errorRate < AdStateStore.INSTANCE.getConnectConfig().getErrorRate()
                && (tcpFailRate != null ? tcpFailRate : 1f) < AdStateStore.INSTANCE.getConnectConfig().getTcpFailRate()
                && (dropRate != null ? dropRate : 1f) < AdStateStore.INSTANCE.getConnectConfig().getDropRate();
    }
}
