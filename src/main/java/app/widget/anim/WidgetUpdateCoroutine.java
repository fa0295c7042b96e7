package app.widget.anim;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import app.core.CoroutineUtils;

import com.miderex.lightsail.widget.VpnStatusWidgetProvider;

@e0.s.q.a.e(c = "com.miderex.lightsail.widget.VpnStatusWidgetProvider$updateAllAppWidgets$1$3", f = "VpnStatusWidgetProvider.kt", l = {}, m = "invokeSuspend")
public final class WidgetUpdateCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final VpnStatusWidgetProvider provider;
    public final e0.v.c.q appWidgetId;
    public final RemoteViews views;

    public WidgetUpdateCoroutine(VpnStatusWidgetProvider vpnStatusWidgetProvider, e0.v.c.q appWidgetId, RemoteViews remoteViews, e0.s.g<? super WidgetUpdateCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.provider = vpnStatusWidgetProvider;
        this.appWidgetId = appWidgetId;
        this.views = remoteViews;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> continuation) {
        // Builds a new instance with the same provider, id holder and views for the given
        // continuation.
        return (e0.s.g<e0.o>) (e0.s.g) new WidgetUpdateCoroutine(this.provider, this.appWidgetId, this.views, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        // The first argument is not used; only the continuation is read.
        e0.s.g continuation = (e0.s.g) obj2;
        VpnStatusWidgetProvider vpnStatusWidgetProvider = this.provider;
        e0.v.c.q widgetId = this.appWidgetId;
        RemoteViews remoteViews = this.views;
        if (continuation != null) {
            continuation.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        ((AppWidgetManager) vpnStatusWidgetProvider.appWidgetManager.getValue()).updateAppWidget(widgetId.a, remoteViews);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        ((AppWidgetManager) this.provider.appWidgetManager.getValue()).updateAppWidget(this.appWidgetId.a, this.views);
        return e0.o.a;
    }
}
