/*
 * Parcelable creator that rebuilds CrashDetailBean objects from a Parcel and allocates typed
 * CrashDetailBean arrays during Android parcel unmarshalling.
 */
package crash.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

public final class CrashDetailBeanCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new CrashDetailBean(parcel);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CrashDetailBean[i];
  }
}
