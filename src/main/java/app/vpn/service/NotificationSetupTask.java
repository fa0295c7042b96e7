/*
 * Coroutine body that builds the ongoing connection notification and starts the jobs that keep it
 * updated. It takes a notification builder on a channel that is created on API 26 and up and
 * looked up otherwise, and creates full and short RemoteViews that the service fills in. It then
 * sets icon, title, text and content intent, builds the notification and goes foreground only when
 * both notification flags are true. Last, it launches ShowNotificationJob and NotificationLoop on
 * IO and stores their jobs on the service. The Ref holders give NotificationLoop the same builder,
 * views and notification objects, so its updates act on what was built here.
 */
package app.vpn.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.widget.RemoteViews;

import app.core.NotificationLoop;
import app.core.ShowNotificationJob;
import app.ads.CoroutineUtils;

import com.miderex.lightsail.AppVpnService;

import kotlinx.coroutines.GlobalScope;

import lightsail.vpn.free.proxy.unblock.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$handleConnection$1$5", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class NotificationSetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseVpnService service;

    public NotificationSetupTask(BaseVpnService baseVpnService, Continuation<? super NotificationSetupTask> completion) {
        super(2, (Continuation) completion);
        this.service = baseVpnService;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each coroutine start gets a fresh instance bound to the same service.
        return (Continuation<Unit>) (Continuation) new NotificationSetupTask(this.service, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // The new instance's invokeSuspend runs straight away in the caller, and Unit is returned
        // once it finishes.
        NotificationSetupTask notificationSetupTask = new NotificationSetupTask(this.service, continuation);
        Unit unit = Unit.INSTANCE;
        notificationSetupTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown before any notification work starts.
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService baseVpnService = this.service;
        PendingIntent pendingIntent = baseVpnService.contentIntent;
        AppVpnService appVpnService = (AppVpnService) baseVpnService;
        Ref.ObjectRef builderRef = new Ref.ObjectRef<>();
        // On API 26 and up the channel is created and its id used; below that only the channel id
        // is looked up.
        builderRef.element = Build.VERSION.SDK_INT >= 26
                ? new androidx.core.app.NotificationCompat.Builder(appVpnService, appVpnService.createNotificationChannel(1, true).getId())
                : new androidx.core.app.NotificationCompat.Builder(appVpnService, appVpnService.getChannelId(1));
        Ref.ObjectRef contentViewRef = new Ref.ObjectRef<>();
        contentViewRef.element = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_notification);
        Ref.ObjectRef shortViewRef = new Ref.ObjectRef<>();
        RemoteViews shortView = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_notification_short);
        shortViewRef.element = shortView;
        // The service fills both views before they are attached, so the first posted notification
        // already shows its content.
        appVpnService.bindNotificationViews((RemoteViews) contentViewRef.element, shortView);
        androidx.core.app.NotificationCompat.Builder builder = (androidx.core.app.NotificationCompat.Builder) builderRef.element;
        if (builder != null) {
            builder.setSmallIcon(R.drawable.ic_logo);
            builder.setContentTitle(appVpnService.getString(R.string.real_app_name));
            builder.setContentText(appVpnService.getString(R.string.startup_description));
            builder.setPriority(1);
            builder.setContentIntent(pendingIntent);
            builder.setCustomBigContentView((RemoteViews) contentViewRef.element);
            builder.setCustomContentView((RemoteViews) shortViewRef.element);
        }
        Ref.ObjectRef notificationRef = new Ref.ObjectRef<>();
        androidx.core.app.NotificationCompat.Builder builder2 = (androidx.core.app.NotificationCompat.Builder) builderRef.element;
        Notification notification = builder2 != null ? builder2.build() : null;
        notificationRef.element = notification;
        if (notification != null) {
            notification.flags = 2;
        }
        // Without both flags the notification is built but never posted as foreground; the jobs
        // below still start.
        if (appVpnService.enableNotification && appVpnService.daemonNotification) {
            appVpnService.startForeground(appVpnService.getNotificationId(1), (Notification) notificationRef.element);
        }
        GlobalScope globalScope = GlobalScope.INSTANCE;
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        appVpnService.showNotificationJob = CoroutineUtils.launch(globalScope, ioDispatcher, 0, new ShowNotificationJob(appVpnService, null), 2, null);
        // The loop receives the Ref holders rather than their values, so the views and
        // notification it updates are the ones posted above.
        appVpnService.notificationLoopJob = CoroutineUtils.launch(globalScope, ioDispatcher, 0,
                new NotificationLoop(appVpnService, 60, builderRef, 300, contentViewRef, shortViewRef, pendingIntent, notificationRef, null), 2, null);
        return Unit.INSTANCE;
    }
}
