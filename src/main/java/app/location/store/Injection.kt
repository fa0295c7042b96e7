/*
 * Hands out shared instances: a ViewModelFactory built from the first Application passed in, one
 * Retrofit, and one Retrofit-generated implementation for each of seven API interfaces. Every API
 * implementation is created from that single Retrofit, which is built on first use even when the
 * first request is for an API. Instances are created lazily under a lock on the Injection class
 * object and then reused for the life of the process.
 */
package app.location.store

import android.app.Application
import app.feedback.api.FeedbackApi
import app.feedback.api.InvitationApi
import app.feedback.api.PromoApi
import app.location.api.DistApi
import app.traffic.log.api.LogUploadApi
import app.vpn.api.ServerListApi
import app.vpn.api.UpgradeApi
import retrofit2.Retrofit
import app.ads.asBlock
import app.net.params.RetrofitInstanceJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * 使用Kotlin Companion Object 实现单例模式
 */
abstract class Injection {
    companion object {
        /**
         * Created on the first getRepository call and reused afterwards; Application arguments on
         * later calls are ignored.
         */
        private var repository: ViewModelFactory? = null
        @Volatile private var scope: Retrofit? = null
        /**
         * Each API field caches one implementation. It is assigned only while it is null and only
         * inside the lock, so it is set at most once.
         */
        @Volatile private var primaryRepo: DistApi? = null
        @Volatile private var secondaryRepo: UpgradeApi? = null
        @Volatile private var tertiaryRepo: ServerListApi? = null
        @Volatile private var cacheRepo: InvitationApi? = null
        @Volatile private var assetCache: LogUploadApi? = null
        @Volatile private var encryptedCache: FeedbackApi? = null
        @Volatile private var encryptedRepo: PromoApi? = null

        fun getRepository(application: Application): ViewModelFactory {
            if (repository == null) {
                repository = ViewModelFactory(application)
            }
            return repository!!
        }

        /**
         * Returns the cached instance for objectClass and creates it on first request. Branches
         * are tried in order with objectClass.isAssignableFrom(X), so a supertype also matches.
         * For example, singleton(Any::class.java) hits the first branch and returns the Retrofit,
         * while DistApi skips the Retrofit branch and matches the second. Any class not matched
         * throws IllegalArgumentException. The cast to T is unchecked, so a wrong T fails only
         * where the caller uses the result.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> singleton(objectClass: Class<T>): T {
            return when {
                objectClass.isAssignableFrom(Retrofit::class.java) -> {
                    if (scope == null) {
                        synchronized(Injection::class.java) {
                            if (scope == null) {
                                // Built on the IO dispatcher; the caller blocks until it is ready
                                scope = runBlocking {
                                    GlobalScope.async(Dispatchers.IO) {
                                        RetrofitInstanceJob(null).asBlock<CoroutineScope, Retrofit>()(this)
                                    }.await()
                                }
                            }
                        }
                    }

                    // On later calls this returns the same Retrofit, because no branch replaces a
                    // non-null field.
                    scope as T
                }
                objectClass.isAssignableFrom(DistApi::class.java) -> {
                    if (primaryRepo == null) {
                        synchronized(Injection::class.java) {
                            if (primaryRepo == null) {
                                // This nested call re-enters the monitor already held here. Java
                                // monitors are reentrant, so it does not deadlock, and it builds
                                // the Retrofit first if that has not happened yet.
                                primaryRepo = singleton(Retrofit::class.java).create(DistApi::class.java)
                            }
                        }
                    }
                    primaryRepo as T
                }
                objectClass.isAssignableFrom(UpgradeApi::class.java) -> {
                    if (secondaryRepo == null) {
                        synchronized(Injection::class.java) {
                            if (secondaryRepo == null) {
                                secondaryRepo = singleton(Retrofit::class.java).create(UpgradeApi::class.java)
                            }
                        }
                    }
                    secondaryRepo as T
                }
                objectClass.isAssignableFrom(ServerListApi::class.java) -> {
                    if (tertiaryRepo == null) {
                        synchronized(Injection::class.java) {
                            if (tertiaryRepo == null) {
                                tertiaryRepo = singleton(Retrofit::class.java).create(ServerListApi::class.java)
                            }
                        }
                    }
                    tertiaryRepo as T
                }
                objectClass.isAssignableFrom(InvitationApi::class.java) -> {
                    if (cacheRepo == null) {
                        synchronized(Injection::class.java) {
                            if (cacheRepo == null) {
                                cacheRepo = singleton(Retrofit::class.java).create(InvitationApi::class.java)
                            }
                        }
                    }
                    cacheRepo as T
                }
                objectClass.isAssignableFrom(LogUploadApi::class.java) -> {
                    if (assetCache == null) {
                        synchronized(Injection::class.java) {
                            if (assetCache == null) {
                                assetCache = singleton(Retrofit::class.java).create(LogUploadApi::class.java)
                            }
                        }
                    }
                    assetCache as T
                }
                objectClass.isAssignableFrom(FeedbackApi::class.java) -> {
                    if (encryptedCache == null) {
                        synchronized(Injection::class.java) {
                            if (encryptedCache == null) {
                                encryptedCache = singleton(Retrofit::class.java).create(FeedbackApi::class.java)
                            }
                        }
                    }
                    encryptedCache as T
                }
                objectClass.isAssignableFrom(PromoApi::class.java) -> {
                    if (encryptedRepo == null) {
                        synchronized(Injection::class.java) {
                            if (encryptedRepo == null) {
                                encryptedRepo = singleton(Retrofit::class.java).create(PromoApi::class.java)
                            }
                        }
                    }
                    encryptedRepo as T
                }
                else -> throw IllegalArgumentException("Unknown Singleton class")
            }
        }

    }
}
