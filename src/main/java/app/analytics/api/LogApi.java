package app.analytics.api;


import app.analysis.SessionController;
import com.miderex.lightsail.analysis.model.LogPingModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogApi {

  /**
   * Suspending call: Java callers must pass the continuation as the last argument.
   */
  @GET
  Object uploadLog(@Url String str, @Query("t") long j, @Query("block") String str2,
                   Continuation<? super Response<Unit>> gVar);

  /**
   * Server pings go to the log server through the local log queue: one serversPing row of
   * [cityId, vpsId, success, delay] per ping. Retrofit runs default methods as they are.
   */
  default void reportServersPing(List<LogPingModel> pings) {
    List<List<Integer>> rows = new ArrayList<>(pings.size());
    for (LogPingModel ping : pings) {
      rows.add(Arrays.asList(ping.getCityId(), ping.getVpsId(), ping.getSuccess(), ping.getDelay()));
    }
    SessionController.getInstance().reportPings(rows);
  }
}
