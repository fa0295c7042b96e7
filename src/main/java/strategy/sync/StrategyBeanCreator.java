/*
 * Parcelable creator that rebuilds StrategyBean objects from a Parcel and allocates typed
 * StrategyBean arrays for Android unmarshalling.
 */
package strategy.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

public final class StrategyBeanCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new StrategyBean(parcel);
  }

  @Override
  public final Object[] newArray(int n) {
    return new StrategyBean[n];
  }
}
