/*
 * Holds what the flush method of ConnOverviewBuilder keeps across a suspension: the result it is
 * resumed with, a label, a saved object and the builder itself. When resumed, it calls flush again
 * with itself.
 */
package app.analytics.builder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.analysis.model.LogConnectionBuilder", f = "LogConnectionBuilder.kt", l = 220, m = "end")
public final class EndConnectionContinuation extends ContinuationImpl {
  public Object L$0;
  public Object result;
  public int label;
  public final ConnOverviewBuilder this$0;

  public EndConnectionContinuation(ConnOverviewBuilder builder, Continuation<? super EndConnectionContinuation> g2) {
    super((Continuation) g2);
    this.this$0 = builder;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR-ing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
    // unchanged.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.flush(this);
  }
}
