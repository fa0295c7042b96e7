/*
 * Pairs a RealTimeTrafficLog, built from five null arguments and replaceable because the field is
 * public, with an end action that is fixed at construction.
 */
package app.analytics.builder;

import com.miderex.core.model.RealTimeTrafficLog;

import e0.v.c.j;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrafficLogHolder {

  public RealTimeTrafficLog trafficLog;
  public final Function0<Unit> endAction;

  public RealTimeTrafficLog getLog() {
    return trafficLog;
  }

  public TrafficLogHolder(Function0<Unit> aVar) {
    j.e(aVar, "endAction");
    this.endAction = aVar;
    this.trafficLog = new RealTimeTrafficLog(null, null, null, null, null);
  }

}
