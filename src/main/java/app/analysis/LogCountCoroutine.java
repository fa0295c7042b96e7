package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

import e0.o;
import e0.s.g;
import e0.v.b.p;
import e0.v.c.j;

import f0.a.k1;

/**
 * Coroutine body behind AnalyticsLogger.logCount. Each run makes sure the shared SessionController
 * exists, then launches a FirebaseCountLambda for the source on AdStateStore's scope.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.BuryingPoint$logCount$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class LogCountCoroutine extends e0.s.q.a.h implements p {
  public final String source;

  public LogCountCoroutine(String str, g<? super LogCountCoroutine> gVar) {
    super(2, (g) gVar);
    this.source = str;
  }

  @Override
  public final Object l(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    // The second null check inside the lock stops two concurrent first callers from both
    // constructing a SessionController.
    if (SessionController.instance == null) {
      synchronized (SessionController.class) {
        if (SessionController.instance == null) {
          SessionController.instance = new SessionController(
                  ServiceLocator.resolve(LogApi.class),
                  NetworkRepository.getInstance(),
                  null);
        }
      }
    }
    j.c(SessionController.instance);
    String source = this.source;
    j.e(source, "source");
    CoroutineUtils.launch(k1.a, AdStateStore.INSTANCE.getScope(), 0,
            new FirebaseCountLambda(source, null), 2, null);
    return o.a;
  }

  @Override
  public Object h(Object obj, Object obj2) {
    // This repeats the body of l directly instead of going through e, so any change to one path
    // must be made to both.
    g gVar = (g) obj2;
    String source = this.source;
    if (gVar != null) {
      gVar.getContext();
    }
    o oVar = o.a;
    CoroutineUtils.throwOnFailure(oVar);
    if (SessionController.instance == null) {
      synchronized (SessionController.class) {
        if (SessionController.instance == null) {
          SessionController.instance = new SessionController(
                  ServiceLocator.resolve(LogApi.class),
                  NetworkRepository.getInstance(),
                  null);
        }
      }
    }
    j.c(SessionController.instance);
    j.e(source, "source");
    CoroutineUtils.launch(k1.a, AdStateStore.INSTANCE.getScope(), 0,
            new FirebaseCountLambda(source, null), 2, null);
    return oVar;
  }

  // Each start gets a fresh instance carrying the same source; obj is ignored.
  @Override
  public final g<o> e(Object obj, g<?> gVar) {
    return (g<o>) (g) new LogCountCoroutine(source, (g) gVar);
  }
}
