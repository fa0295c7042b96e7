/*
 * Kochava attribution callback: each update string is parsed as JSON and its network and campaign
 * are offered to the channel as a Pair.
 */
package attribution;

import com.kochava.base.AttributionUpdateListener;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

/** Receives Kochava attribution updates and sends their network and campaign to the channel. */
public final class KochavaAttributionListener
  implements AttributionUpdateListener
{
  public KochavaAttributionListener(KochavaRepository repository, Channel channel) {
    this.repository = repository;
    this.channel = channel;

  }

  public final KochavaRepository repository;

  public final Channel channel;

  @Override
  public final void onAttributionUpdated(String attribution) throws JSONException {
    SendChannel sendChannel = this.channel;
    // A string that is not a JSON object throws JSONException out of the callback, and nothing is
    // sent.
    JSONObject jsonObject = new JSONObject(attribution);
    // optString yields an empty string rather than null for a missing key, so the Pair never holds
    // null; for example {"network":"x"} sends ("x", "").
    String network = jsonObject.optString("network");
    String campaign = jsonObject.optString("campaign");
    // offer does not suspend; if the channel cannot accept the pair now, it returns false and the
    // update is dropped.
    sendChannel.offer(new Pair<>(network, campaign));
  }
}
