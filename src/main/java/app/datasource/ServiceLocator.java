/*
 * Support for a single Class argument: resolve returns the cached service or Retrofit for that
 * class. create, createService and getService all route through it.
 */
package app.datasource;

import app.ads.CoroutineUtils;
import app.ads.remote.AdListApi;
import app.analytics.api.LogApi;
import app.net.params.ParamsService;
import app.redeem.api.FeedbackService;
import app.redeem.api.InvitationService;
import app.redeem.api.RewardsService;
import app.server.api.NotificationApi;
import app.server.api.PostBackApi;
import app.server.api.ServerListApi;
import app.server.api.UpgradeApi;
import app.server.api2.ServerService;

import retrofit2.Retrofit;

/**
 * Lazily builds and caches one Retrofit and one Retrofit-created proxy per supported API
 * interface, held in static volatile fields. resolve tests the requested class against each type
 * in turn and returns a cached value without locking. Otherwise it creates the value under the
 * ServiceLocator.class lock after a second null check. Every service proxy comes from the shared
 * Retrofit, which is therefore built first on a cold start. Classes that match no branch raise
 * IllegalArgumentException.
 */
public abstract class ServiceLocator {
    /**
     * Go by each field's type, not its name: analytics holds the InvitationService and appService
     * the PostBackApi. Volatile lets the unlocked fast path read a fully published reference.
     */
    public static volatile ServerService settingsStore;
    public static volatile UpgradeApi clientService;
    public static volatile ServerListApi networkService;
    public static volatile InvitationService analytics;
    public static volatile LogApi remoteConfig;
    public static volatile FeedbackService trackerLogger;
    public static volatile RewardsService statsLogger;
    public static volatile AdListApi localeHelper;
    public static volatile ParamsService proxyRepo;
    public static volatile NotificationApi configService;
    public static volatile PostBackApi appService;
    /**
     * The single Retrofit from which every service proxy below is created.
     */
    public static volatile Retrofit appDataStore;
    public static AppViewModelFactory prefStore;

    /**
     * Branches are tested in order with objectClass.isAssignableFrom, so a supertype also matches.
     * resolve(Object.class), for example, hits the first test and returns the Retrofit, cast
     * unchecked to T.
     */
    @SuppressWarnings("unchecked")
    public static final <T> T resolve(Class<T> objectClass) {

        if (objectClass.isAssignableFrom(Retrofit.class)) {
            Object cached = appDataStore;
            // Fast path: once a field is set, it is returned with no locking.
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    // The second check under the lock stops two racing threads from each building
                    // a Retrofit. The thread that waited finds the field set and returns it.
                    if (appDataStore == null) {

                        // This call runs while the class lock is held, so any other thread
                        // resolving an uncached service waits for it to finish. A null result is
                        // not cached, so the next call tries again.
                        appDataStore = (Retrofit) CoroutineUtils.runBlocking$default(null, new InjectionSingletonCoroutine(null).asBlock(), 1, null);

                    }
                    return (T) appDataStore;
                }
            }
        } else if (objectClass.isAssignableFrom(ServerService.class)) {
            Object cached = settingsStore;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (settingsStore == null) {
                        // This thread already holds the ServiceLocator.class monitor when it calls
                        // resolve(Retrofit.class). Java monitors are reentrant, so the nested
                        // synchronized block does not deadlock. If building throws, the field
                        // stays null and a later call retries.
                        settingsStore = (ServerService) resolve(Retrofit.class).create(ServerService.class);
                    }
                    return (T) settingsStore;
                }
            }
        } else if (objectClass.isAssignableFrom(UpgradeApi.class)) {
            Object cached = clientService;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (clientService == null) {
                        clientService = (UpgradeApi) resolve(Retrofit.class).create(UpgradeApi.class);
                    }
                    return (T) clientService;
                }
            }
        } else if (objectClass.isAssignableFrom(ServerListApi.class)) {
            Object cached = networkService;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (networkService == null) {
                        networkService = (ServerListApi) resolve(Retrofit.class).create(ServerListApi.class);
                    }
                    return (T) networkService;
                }
            }
        } else if (objectClass.isAssignableFrom(InvitationService.class)) {
            Object cached = analytics;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (analytics == null) {
                        // The InvitationService proxy is cached in the field named analytics.
                        analytics = (InvitationService) resolve(Retrofit.class).create(InvitationService.class);
                    }
                    return (T) analytics;
                }
            }
        } else if (objectClass.isAssignableFrom(LogApi.class)) {
            Object cached = remoteConfig;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (remoteConfig == null) {
                        remoteConfig = (LogApi) resolve(Retrofit.class).create(LogApi.class);
                    }
                    return (T) remoteConfig;
                }
            }
        } else if (objectClass.isAssignableFrom(FeedbackService.class)) {
            Object cached = trackerLogger;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (trackerLogger == null) {
                        trackerLogger = (FeedbackService) resolve(Retrofit.class).create(FeedbackService.class);
                    }
                    return (T) trackerLogger;
                }
            }
        } else if (objectClass.isAssignableFrom(RewardsService.class)) {
            Object cached = statsLogger;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (statsLogger == null) {
                        statsLogger = (RewardsService) resolve(Retrofit.class).create(RewardsService.class);
                    }
                    return (T) statsLogger;
                }
            }
        } else if (objectClass.isAssignableFrom(AdListApi.class)) {
            Object cached = localeHelper;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (localeHelper == null) {
                        localeHelper = (AdListApi) resolve(Retrofit.class).create(AdListApi.class);
                    }
                    return (T) localeHelper;
                }
            }
        } else if (objectClass.isAssignableFrom(ParamsService.class)) {
            Object cached = proxyRepo;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (proxyRepo == null) {
                        proxyRepo = (ParamsService) resolve(Retrofit.class).create(ParamsService.class);
                    }
                    return (T) proxyRepo;
                }
            }
        } else if (objectClass.isAssignableFrom(NotificationApi.class)) {
            Object cached = configService;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (configService == null) {
                        configService = (NotificationApi) resolve(Retrofit.class).create(NotificationApi.class);
                    }
                    return (T) configService;
                }
            }
        } else if (objectClass.isAssignableFrom(PostBackApi.class)) {
            Object cached = appService;
            if (cached != null) {
                return (T) cached;
            } else {
                synchronized (ServiceLocator.class) {
                    if (appService == null) {
                        // DependencyProvider resolves through this branch, so
                        // AttributionTracker.regionLazy ends up with this shared PostBackApi.
                        appService = (PostBackApi) resolve(Retrofit.class).create(PostBackApi.class);
                    }
                    return (T) appService;
                }
            }
        } else {
            // Reached for any class that is not assignable from one of the twelve types tested
            // above.
            throw new IllegalArgumentException("Unknown Singleton class");
        }
    }


    /** The other names callers use for resolve: the same cached service. */
    public static <T> T create(Class<T> objectClass) {
        return resolve(objectClass);
    }

    public static <T> T createService(Class<T> objectClass) {
        return resolve(objectClass);
    }

    public static <T> T getService(Class<T> objectClass) {
        return resolve(objectClass);
    }
}
