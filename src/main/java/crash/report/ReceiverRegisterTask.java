/*
 * Runnable that registers the shared SdkBroadcastReceiver.instance on the owner's context with the
 * owner's intent filter. It does so while holding the monitor of the second receiver, so
 * registration cannot overlap other code locking that object. Any throwable is printed instead of
 * propagated.
 */
package crash.report;

import java.util.Locale;

import vendor.reporting.sdk.util.Logger;

public final class ReceiverRegisterTask implements Runnable {
  public SdkBroadcastReceiver owner;
  public SdkBroadcastReceiver receiver;

  public ReceiverRegisterTask(SdkBroadcastReceiver ownerReceiver, SdkBroadcastReceiver lockReceiver) {
    owner = ownerReceiver;
    receiver = lockReceiver;
  }

  @Override
  public final void run() {
    try {
      Logger.log(0, String.format(Locale.US, "[%s] %s", new Object[]{SdkBroadcastReceiver.instance.getClass().getSimpleName(), "Register broadcast receiver of Bugly."}),new Object[0]);
      synchronized (this.receiver) {
        owner.context.registerReceiver(SdkBroadcastReceiver.instance, owner.intentFilter);
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }
}
