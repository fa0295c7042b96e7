package app.vpn.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;
import android.widget.RemoteViews;

import app.core.NotificationLoop;
import app.core.ShowNotificationJob;
import app.vpn.client.common.CoroutineUtils;

import com.miderex.lightsail.AppVpnService;

import f0.a.k1;

import lightsail.vpn.free.proxy.unblock.R;

@e0.s.q.a.e(c = "com.miderex.core.BaseVpnService$handleConnection$1$5", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class NotificationSetupTask extends e0.s.q.a.h implements e0.v.b.p {
    public final BaseVpnService service;

    public NotificationSetupTask(BaseVpnService baseVpnService, e0.s.g<? super NotificationSetupTask> completion) {
        super(2, (e0.s.g) completion);
        this.service = baseVpnService;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        return (e0.s.g<e0.o>) (e0.s.g) new NotificationSetupTask(this.service, (e0.s.g) completion);
    }

    @Override
    public Object h(Object scope, Object completion) {
        e0.s.g continuation = (e0.s.g) completion;
        // Runs a fresh instance on the given continuation and returns Unit directly.
        NotificationSetupTask notificationSetupTask = new NotificationSetupTask(this.service, continuation);
        e0.o unit = e0.o.a;
        notificationSetupTask.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        BaseVpnService baseVpnService = this.service;
        PendingIntent pendingIntent = baseVpnService.contentIntent;
        AppVpnService appVpnService = (AppVpnService) baseVpnService;
        // The builder, the views and the notification sit in holder objects because
        // NotificationLoop receives the holders, not the values.
        e0.v.c.s builderRef = new e0.v.c.s<>();
        // From API 26 a notification needs a channel, so one is created here. Older releases only
        // pass a channel id.
        builderRef.a = Build.VERSION.SDK_INT >= 26
                ? new b0.i.b.p(appVpnService, appVpnService.createNotificationChannel(1, true).getId())
                : new b0.i.b.p(appVpnService, appVpnService.getChannelId(1));
        e0.v.c.s contentViewRef = new e0.v.c.s<>();
        contentViewRef.a = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_notification);
        e0.v.c.s shortViewRef = new e0.v.c.s<>();
        RemoteViews shortView = new RemoteViews(appVpnService.getPackageName(), R.layout.layout_notification_short);
        shortViewRef.a = shortView;
        appVpnService.bindNotificationViews((RemoteViews) contentViewRef.a, shortView);
        b0.i.b.p builder = (b0.i.b.p) builderRef.a;
        // When the builder is null, no notification is built and notificationRef stays null.
        if (builder != null) {
            builder.q.icon = R.drawable.ic_logo;
            builder.e(appVpnService.getString(R.string.real_app_name));
            builder.d(appVpnService.getString(R.string.startup_description));
            builder.g = 1;
            builder.f = pendingIntent;
            builder.n = (RemoteViews) contentViewRef.a;
            builder.m = (RemoteViews) shortViewRef.a;
        }
        e0.v.c.s notificationRef = new e0.v.c.s<>();
        b0.i.b.p builder2 = (b0.i.b.p) builderRef.a;
        Notification notification = builder2 != null ? builder2.a() : null;
        notificationRef.a = notification;
        if (notification != null) {
            // Replaces every flag the builder set with the single value 2.
            notification.flags = 2;
        }
        // Same condition as in onBind: without both flags, startForeground is not called here.
        if (appVpnService.enableNotification && appVpnService.daemonNotification) {
            appVpnService.startForeground(appVpnService.getNotificationId(1), (Notification) notificationRef.a);
        }
        k1 globalScope = k1.a;
        f0.a.g0_2 ioDispatcher = f0.a.u0.b;
        appVpnService.showNotificationJob = CoroutineUtils.launch(globalScope, ioDispatcher, 0, new ShowNotificationJob(appVpnService, null), 2, null);
        appVpnService.notificationLoopJob = CoroutineUtils.launch(globalScope, ioDispatcher, 0,
                new NotificationLoop(appVpnService, 60, builderRef, 300, contentViewRef, shortViewRef, pendingIntent, notificationRef, null), 2, null);
        return e0.o.a;
    }
}
