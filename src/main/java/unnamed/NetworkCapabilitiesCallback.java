/*
 * Observes network updates and acts by kind. Kinds 0 and 1 read the capabilities of a non-null
 * network. If it uses cellular, Wi-Fi, Ethernet or VPN transport, they reset the ad object's
 * request id to 0 and offer true on its channel. Kind 2 saves the network on a
 * ProtectedSocketCoroutine's holder. Other kinds throw a NullPointerException.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.ads.AdmobInterstitial2;
import app.ads.RewardedAdHolder;
import app.datasource.okhttp.ProtectedSocketCoroutine;
import app.vpn.service.BaseApplication;
import androidx.lifecycle.Observer;

public final class NetworkCapabilitiesCallback<T> implements Observer {
   public final int kind;
   public final Object owner;
   
   @Override
   public final void onChanged(Object network) {
      int i = kind;
      if (i != 0) {
         if (i != 1) {
            if (i == 2) {
               // Kind 2 stores the value even when it is null, so a null update clears the
               // holder's network.
               Network network2 = (Network) network;
               ((ProtectedSocketCoroutine) owner).networkHolder.network = network2;
               return;
            }
            throw null;
         } else if (network != null) {
            Network network3 = (Network) network;
            ConnectivityManager c = BaseApplication.Companion.getConnectivityManager();
            // With no ConnectivityManager, or no capabilities reported for this network, every
            // transport flag is false and the update is ignored.
            NetworkCapabilities networkCapabilities2 = c != null ? c.getNetworkCapabilities(network3) : null;
            // Transport ids 0, 1, 3 and 4 are NetworkCapabilities.TRANSPORT_CELLULAR,
            // TRANSPORT_WIFI, TRANSPORT_ETHERNET and TRANSPORT_VPN; Bluetooth, id 2, alone does
            // not count.
            boolean hasTransport = networkCapabilities2 != null ? networkCapabilities2.hasTransport(0) : false;
            boolean hasTransport1 = networkCapabilities2 != null ? networkCapabilities2.hasTransport(1) : false;
            boolean hasTransport3 = networkCapabilities2 != null ? networkCapabilities2.hasTransport(3) : false;
            boolean hasTransport4 = networkCapabilities2 != null ? networkCapabilities2.hasTransport(4) : false;
            if (hasTransport || hasTransport1 || hasTransport3 || hasTransport4) {
               // The rewarded holder gets the same reset as kind 0's interstitial: its request id
               // is set to 0 before true is offered on its event channel.
               RewardedAdHolder.setRequestId((RewardedAdHolder) owner, 0);
               RewardedAdHolder.getEventChannel((RewardedAdHolder) owner).offer(true);
               return;
            }
            return;
         } else {
            return;
         }
      } else if (network != null) {
         Network network4 = (Network) network;
         ConnectivityManager c2 = BaseApplication.Companion.getConnectivityManager();
         NetworkCapabilities networkCapabilities4 = c2 != null ? c2.getNetworkCapabilities(network4) : null;
         boolean hasTransport2 = networkCapabilities4 != null ? networkCapabilities4.hasTransport(0) : false;
         boolean hasTransport5 = networkCapabilities4 != null ? networkCapabilities4.hasTransport(1) : false;
         boolean hasTransport6 = networkCapabilities4 != null ? networkCapabilities4.hasTransport(3) : false;
         boolean hasTransport7 = networkCapabilities4 != null ? networkCapabilities4.hasTransport(4) : false;
         if (hasTransport2 || hasTransport5 || hasTransport6 || hasTransport7) {
            AdmobInterstitial2.setRequestId((AdmobInterstitial2) owner, 0);
            AdmobInterstitial2.getLoadChannel((AdmobInterstitial2) owner).offer(true);
            return;
         }
         return;
      } else {
         return;
      }
   }
   
   public NetworkCapabilitiesCallback(int i, Object obj) {
      this.kind = i;
      this.owner = obj;
   }
}
