/*
 * Builds a server list adapter the first time server data reaches one of two location fragments:
 * kind 0 serves FreeServersFragment and kind 1 serves PremiumServersFragment. Each case ignores
 * null data and any update after the adapter exists. It gathers the activity, the result of h(),
 * the fragment's server filter, its view model and a click handler into a new adapter. It then
 * stores the adapter on the fragment and attaches it to the rv_select_location RecyclerView. Other
 * kinds throw a NullPointerException.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.miderex.lightsail.location.model.AllServers;

import ads.ViewIds;
import app.ads.AdHandle;
import app.location.LocationViewModel;
import app.location.adapter.FreeServersAdapter;
import app.location.adapter.PremiumServersAdapter;
import app.location.select.FreeServersFragment;
import app.location.select.FreeServersItemClickAlt;
import app.location.select.PremiumServersFragment;
import app.location.select.PremiumServersItemClickAlt;
import androidx.lifecycle.Observer;

public final class ServersLoadedCallback<T> implements Observer {
   public final int kind;
   public final Object owner;
   
   @Override
   public final void onChanged(Object allServers) {
      AllServers f;
      switch (kind) {
         case 0:
            f = (AllServers) allServers;
            // Null data is skipped, and the observer waits for the next update.
            if (f != null) {
               FreeServersFragment freeServersFragment = (FreeServersFragment) owner;
               // Once the adapter is set, this observer ignores later server lists and does not
               // replace the adapter.
               if (freeServersFragment.adapter == null) {
                  androidx.fragment.app.FragmentActivity f2 = freeServersFragment.getActivity();
                  // Without an attached activity, f.f() is called and a NullPointerException
                  // follows, so this path needs the fragment to be attached.
                  if (f2 != null) {
                     w0.e.b.b.d.n.f.a(f2, "activity!!");
                     androidx.fragment.app.FragmentManager h = ((FreeServersFragment) ServersLoadedCallback.this.owner).h();
                     FreeServersFragment freeServersFragment2 = (FreeServersFragment) ServersLoadedCallback.this.owner;
                     AdHandle c = FreeServersFragment.getServerFilter(freeServersFragment2);
                     LocationViewModel viewModel = ((FreeServersFragment) owner).getViewModel();
                     FreeServersFragment fragment = (FreeServersFragment) owner;
                     // The fragment is passed both as an adapter argument and as the target of the
                     // click handler that comes last.
                     FreeServersFragment.setAdapter(freeServersFragment2, new FreeServersAdapter(f, f2, h, c, viewModel, fragment, new FreeServersItemClickAlt(fragment)));
                     RecyclerView recyclerView = (RecyclerView) ((FreeServersFragment) this.owner).findCachedView(ViewIds.rv_select_location);
                     w0.e.b.b.d.n.f.a((Object) recyclerView, "rv_select_location");
                     // The view is looked up through findCachedView and passed to f.a with the
                     // view's id name before the adapter is attached.
                     recyclerView.setAdapter(((FreeServersFragment) this.owner).adapter);
                     return;
                  }
                  w0.e.b.b.d.n.f.f();
                  throw null;
               }
               return;
            }
            return;
         case 1:
            f = (AllServers) allServers;
            if (f != null) {
               PremiumServersFragment premiumServersFragment = (PremiumServersFragment) owner;
               if (premiumServersFragment.adapter == null) {
                  androidx.fragment.app.FragmentActivity f3 = premiumServersFragment.getActivity();
                  if (f3 != null) {
                     w0.e.b.b.d.n.f.a((Object) f3, "activity!!");
                     androidx.fragment.app.FragmentManager h2 = ((PremiumServersFragment) ServersLoadedCallback.this.owner).h();
                     PremiumServersFragment premiumServersFragment2 = (PremiumServersFragment) ServersLoadedCallback.this.owner;
                     // Unlike the free list, the premium adapter also receives the RecyclerView
                     // itself, which is looked up before construction and again when the adapter
                     // is attached.
                     RecyclerView recyclerView2 = (RecyclerView) ((PremiumServersFragment) owner).findCachedView(ViewIds.rv_select_location);
                     w0.e.b.b.d.n.f.a((Object) recyclerView2, "rv_select_location");
                     AdHandle c = PremiumServersFragment.getServerFilter(premiumServersFragment2);
                     LocationViewModel viewModel = ((PremiumServersFragment) owner).getViewModel();
                     PremiumServersFragment fragment2 = (PremiumServersFragment) owner;
                     PremiumServersFragment.setAdapter(premiumServersFragment2, new PremiumServersAdapter(f, f3, h2, recyclerView2, c, viewModel, fragment2, new PremiumServersItemClickAlt(fragment2)));
                     RecyclerView recyclerView3 = (RecyclerView) ((PremiumServersFragment) this.owner).findCachedView(ViewIds.rv_select_location);
                     w0.e.b.b.d.n.f.a((Object) recyclerView3, "rv_select_location");
                     recyclerView3.setAdapter(((PremiumServersFragment) this.owner).adapter);
                  } else {
                     w0.e.b.b.d.n.f.f();
                     throw null;
                  }
               }
            }
            // Unlike case 0, every path of kind 1 exits here, including null data and an adapter
            // that already exists.
            return;
         default:
            throw null;
      }
   }
   
   public ServersLoadedCallback(int i, Object obj) {
      this.kind = i;
      this.owner = obj;
   }
}
