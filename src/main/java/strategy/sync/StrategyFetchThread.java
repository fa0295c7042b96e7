/*
 * Loads persisted strategy state in the background and then notifies the manager's listeners. It
 * reads key-value entries stored under 1000 and applies the "device" and "gateway" bytes to
 * ClientInfo. It then unmarshalls the first record of type 2 into manager.strategy. When that
 * succeeds and appChannel is non-empty and valid, fields r and s are overwritten with the channel.
 * Errors anywhere in loading are logged and do not stop the notification at the end.
 */
package strategy.sync;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

import java.util.List;
import java.util.Map;

import vendor.reporting.sdk.crashreport.common.info.ClientInfo;
import vendor.reporting.sdk.util.DbRecord;
import vendor.reporting.sdk.util.FileLockUtil;
import vendor.reporting.sdk.util.HomeViewModel;
import vendor.reporting.sdk.util.Logger;

public final class StrategyFetchThread extends Thread {
  public StrategyManager manager;

  public StrategyFetchThread(StrategyManager strategyManager) {
    manager = strategyManager;
  }

  @Override
  public final void run() {
    try {
      Map map = HomeViewModel.getInstance().loadKeyValues(1000);
      if (map != null) {
        byte[] deviceBytes = (byte[]) map.get("device");
        byte[] gatewayBytes = (byte[]) map.get("gateway");
        if (deviceBytes != null) {
          // The bytes are decoded with the platform default charset.
          ClientInfo.getInstance(manager.context).setDevice(new String(deviceBytes));
        }
        if (gatewayBytes != null) {
          ClientInfo.getInstance(manager.context).setGateway(new String(gatewayBytes));
        }
      }

      StrategyManager strategyManager = manager;
      List<DbRecord> list = HomeViewModel.getInstance().loadRecords(2);
     // With no records, or a first record without data, strategy is set to null, replacing any
     // earlier value.
     strategyManager.strategy = ((list != null && list.size() > 0 && list.get(0).data != null) ?
                FileLockUtil.unmarshall(list.get(0).data, StrategyBean.CREATOR) : null);

      if (manager.strategy != null
              && !FileLockUtil.isEmpty(StrategyManager.appChannel)
              && FileLockUtil.isValid(StrategyManager.appChannel)) {
        manager.strategy.r = StrategyManager.appChannel;
        manager.strategy.s = StrategyManager.appChannel;
      }
    } catch (Throwable throwable) {
      if (!Logger.logThrowable(throwable)) {
        throwable.printStackTrace();
      }
    }
    // This runs after both success and failure, so listeners may receive null. In that case only
    // the session sync is posted.
    manager.notifyListeners(manager.strategy, false);
  }
}
