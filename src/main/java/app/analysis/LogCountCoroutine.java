/*
 * A suspend task that, when run, makes sure the shared SessionController exists and then passes
 * FirebaseCountLambda, holding the stored source, to CoroutineUtils.launch with GlobalScope as the
 * receiver. invokeSuspend and invoke carry out the same steps and both return Unit. create builds
 * a fresh copy with the same source for each new run.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

import e0.v.c.j;

import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$logCount$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class LogCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  // Set once in the constructor and copied by create, so every copy reports the same source.
  public final String source;

  public LogCountCoroutine(String str, Continuation<? super LogCountCoroutine> gVar) {
    super(2, (Continuation) gVar);
    this.source = str;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    // Uses the same double-checked creation as AnalyticsLogger.getInstance, so the controller
    // exists whichever path runs first.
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
    // Hands the count to a separate FirebaseCountLambda task with the AdStateStore scope as the
    // second argument. This task returns Unit right after.
    CoroutineUtils.launch(GlobalScope.INSTANCE, AdStateStore.INSTANCE.getScope(), 0,
            new FirebaseCountLambda(source, null), 2, null);
    return Unit.INSTANCE;
  }

  @Override
  public Object invoke(Object obj, Object obj2) {
    Continuation gVar = (Continuation) obj2;
    String source = this.source;
    if (gVar != null) {
      gVar.getContext();
    }
    Unit oVar = Unit.INSTANCE;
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
    CoroutineUtils.launch(GlobalScope.INSTANCE, AdStateStore.INSTANCE.getScope(), 0,
            new FirebaseCountLambda(source, null), 2, null);
    return oVar;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
    // Each call returns a new instance bound to the given continuation and leaves this one
    // unchanged.
    return (Continuation<Unit>) (Continuation) new LogCountCoroutine(source, (Continuation) gVar);
  }
}
