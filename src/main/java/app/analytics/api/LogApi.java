package app.analytics.api;

import e0.o;
import e0.s.g;

import l0.m1;
import l0.x1.f;
import l0.x1.t;
import l0.x1.y;

public interface LogApi {

  /**
   * Suspending call: Java callers must pass the continuation as the last argument.
   */
  @f
  Object uploadLog(@y String str, @t("t") long j, @t("block") String str2,
                   g<? super m1<o>> gVar);
}
