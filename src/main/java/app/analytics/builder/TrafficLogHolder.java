package app.analytics.builder;

import com.miderex.core.model.RealTimeTrafficLog;

import e0.o;
import e0.v.c.j;

public final class TrafficLogHolder {

  public RealTimeTrafficLog trafficLog;
  public final e0.v.b.a<o> endAction;

  public TrafficLogHolder(e0.v.b.a<o> aVar) {
    j.e(aVar, "endAction");
    this.endAction = aVar;
    // The holder starts with a log whose six fields are all null. trafficLog is public and can be
    // replaced.
    this.trafficLog = new RealTimeTrafficLog(null, null, null, null, null, null);
  }

}
