/*
 * A Kotlin suspend lambda that pushes a prepared RemoteViews to one app widget through the
 * provider's AppWidgetManager. Both invoke and invokeSuspend make the same updateAppWidget call
 * and return Unit. The body has no suspending calls, so each run finishes in a single step.
 */
package app.widget.anim;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.widget.VpnStatusWidgetProvider;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.widget.VpnStatusWidgetProvider$updateAllAppWidgets$1$3", f = "VpnStatusWidgetProvider.kt", l = {}, m = "invokeSuspend")
public final class WidgetUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnStatusWidgetProvider provider;
    // The id is read from this holder when the update runs, not when the lambda is built, so a
    // change made before the run is seen.
    public final Ref.IntRef appWidgetId;
    public final RemoteViews views;

    public WidgetUpdateCoroutine(VpnStatusWidgetProvider vpnStatusWidgetProvider, Ref.IntRef appWidgetId, RemoteViews remoteViews, Continuation<? super WidgetUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.provider = vpnStatusWidgetProvider;
        this.appWidgetId = appWidgetId;
        this.views = remoteViews;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a new instance that holds the same provider, id holder and views but has the new
        // continuation, so each start gets its own state.
        return (Continuation<Unit>) (Continuation) new WidgetUpdateCoroutine(this.provider, this.appWidgetId, this.views, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        VpnStatusWidgetProvider vpnStatusWidgetProvider = this.provider;
        Ref.IntRef widgetId = this.appWidgetId;
        RemoteViews remoteViews = this.views;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        ((AppWidgetManager) vpnStatusWidgetProvider.getAppWidgetManager()).updateAppWidget(widgetId.element, remoteViews);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is checked first, so the widget is updated only if that check does
        // not throw.
        CoroutineUtils.throwOnFailure(obj);
        ((AppWidgetManager) this.provider.getAppWidgetManager()).updateAppWidget(this.appWidgetId.element, this.views);
        return Unit.INSTANCE;
    }
}
