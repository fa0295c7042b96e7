/*
 * Process-wide notification holder, created on the first getInstance call with a NotificationApi
 * resolved from ServiceLocator. Construction launches a coroutine in GlobalScope on the IO
 * dispatcher, so that job is not bound to any lifecycle and starts as soon as the instance exists.
 * notifications is the LiveData through which NotificationInfo values can be observed.
 */
package app.home;

import app.ads.CoroutineUtils;
import app.datasource.ServiceLocator;
import app.server.api.NotificationApi;
import com.miderex.lightsail.home.model.NotificationInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import androidx.lifecycle.MutableLiveData;

public final class NotificationRepository {
    public static final NotificationRepository companion = null;
    public static NotificationRepository instance;
    /**
     * The simple class name, set once in the static initializer.
     */
    public static String tag;
    public NotificationInfo latestNotification;
    public final NotificationApi repository;
    /**
     * Assigned before the launch below, so it is already set when the job runs.
     */
    public final MutableLiveData<NotificationInfo> notifications;

    static {
        String simpleName = NotificationRepository.class.getSimpleName();
        e0.v.c.j.d(simpleName, "NotificationRepository::class.java.simpleName");
        tag = simpleName;
    }

    public NotificationRepository(NotificationApi notificationApi, DefaultConstructorMarker marker) {
        this.repository = notificationApi;
        this.notifications = new MutableLiveData<>();
        // Every construction starts one such job.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new NotificationRepositoryCoroutine(this, null), 2, null);
    }

    public static final NotificationRepository getInstance() {
        // The outer test skips the lock once instance is set. The inner test stops two threads
        // that both passed the outer one from building two instances.
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    NotificationApi notificationApi = ServiceLocator.resolve(NotificationApi.class);
                    instance = new NotificationRepository(notificationApi, null);
                }
            }
        }
        NotificationRepository repository = instance;
        e0.v.c.j.c(repository);
        return repository;
    }
}
