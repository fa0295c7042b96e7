package app.home;

import android.content.Context;

import app.ads.CoroutineUtils;
import app.entity.AppInfoEntity;
import com.miderex.lightsail.datasource.db.AppDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Returns the package name of every stored app entity.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.home.VpnRepository$connectVpn$list$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadProxyNamesCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final Context appContext;

    public LoadProxyNamesCoroutine(Context context, e0.s.g<? super LoadProxyNamesCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.appContext = context;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new LoadProxyNamesCoroutine(this.appContext, (e0.s.g) continuation);
    }

    @Override
    public Object h(Object scope, Object completion) {
        e0.s.g continuation = (e0.s.g) completion;
        // Each invocation runs on its own copy created by e.
        return ((LoadProxyNamesCoroutine) e(scope, continuation)).l(e0.o.a);
    }

    @Override
    public final Object l(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        Collection collection;
        // Falls back to an empty list when the database can't be read
        try {
            Iterable entities = AppDatabase.getInstance2(this.appContext).harbourAdDao().getAll();
            // The capacity is taken from collectionSizeOrDefault, with 10 given as the default.
            Collection packageNames = new ArrayList(CoroutineUtils.collectionSizeOrDefault(entities, 10));
            Iterator it = entities.iterator();
            while (it.hasNext()) {
                packageNames.add(((AppInfoEntity) it.next()).packageName);
            }
            collection = packageNames;
            if (collection == null) {
                collection = e0.p.k.a_3;
            }
        } catch (Exception ex) {
             collection = e0.p.k.a_3;
        }
        return collection;
    }
}
