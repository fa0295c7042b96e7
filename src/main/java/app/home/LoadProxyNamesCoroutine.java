/*
 * Suspend block that reads the stored app entities through AppDatabase's installedAppDao and maps
 * each one to its packageName. The resulting list keeps the DAO's order and any duplicates, so two
 * entities with the same name give two entries. It holds only the Context needed to reach the
 * database, and each invocation runs on a fresh copy made by create.
 */
package app.home;

import android.content.Context;

import app.ads.CoroutineUtils;
import app.db.entity.AppInfoEntity;
import com.miderex.lightsail.datasource.db.AppDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Returns the package names of the stored apps that skip the VPN (the per-app filter's saved set).
 */
@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$connectVpn$list$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadProxyNamesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context appContext;

    public LoadProxyNamesCoroutine(Context context, Continuation<? super LoadProxyNamesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.appContext = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The copy keeps only the context; the value argument is not stored.
        return (Continuation<Unit>) (Continuation) new LoadProxyNamesCoroutine(this.appContext, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        return ((LoadProxyNamesCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Collection collection;
        // Falls back to an empty list when the database can't be read
        try {
            // The query is a plain call with no continuation, so it blocks the thread running this
            // block until the rows come back.
            Iterable entities = AppDatabase.getInstance(this.appContext).installedAppDao().getAppsNotUsingProxy();
            Collection packageNames = new ArrayList(CoroutineUtils.collectionSizeOrDefault(entities, 10));
            Iterator it = entities.iterator();
            while (it.hasNext()) {
                // Each element is cast to AppInfoEntity. A null element or a different type
                // throws, the catch below takes it, and the whole result becomes empty rather than
                // partial.
                packageNames.add(((AppInfoEntity) it.next()).packageName);
            }
            collection = packageNames;
            if (collection == null) {
                collection = CollectionsKt.emptyList();
            }
        } catch (Exception ex) {
             // Only Exception is caught, so Errors such as OutOfMemoryError still propagate.
             collection = CollectionsKt.emptyList();
        }
        return collection;
    }
}
