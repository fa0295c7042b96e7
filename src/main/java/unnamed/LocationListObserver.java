/*
 * Responds to a Long from a LiveData by updating rows of a server list fragment. The kind chooses
 * both the fragment class that target must be and which rows change. Kind 0 swaps premium icons on
 * a FreeServersFragment. Kind 1 writes remaining time into ad rows and refreshes select-city
 * icons, and kind 2 refreshes ad-row progress bars, both on a PremiumServersFragment. Every kind
 * does nothing while the fragment's adapter is null. Only children currently attached to the
 * RecyclerView are visited, so rows that are not laid out are left untouched.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.miderex.lightsail.location.model.CityAndServersVo;

import java.util.Iterator;

import lightsail.vpn.free.proxy.unblock.R;

import app.util.AppUtils;
import ads.ViewIds;
import app.location.adapter.CityViewHolder;
import app.location.adapter.AdsViewHolder;
import app.location.adapter.SelectCityViewHolder;
import app.location.select.FreeServersFragment;
import app.location.select.PremiumServersFragment;
import app.location.store.PremiumTimeTracker;
import w0.e.b.b.d.n.f;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import androidx.lifecycle.Observer;

// Observer that refreshes the visible server list rows when a time value changes.
public final class LocationListObserver<T> implements Observer {
    /**
     * 0 expects a FreeServersFragment in target, and 1 or 2 a PremiumServersFragment. A mismatched
     * target fails with ClassCastException, and any other kind reaches throw null.
     */
    public final int kind;
    public final Object target;

    public LocationListObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Long l = (Long) obj;
            FreeServersFragment freeServersFragment = (FreeServersFragment) this.target;
            if (freeServersFragment.adapter != null) {
                RecyclerView recyclerView = (RecyclerView) freeServersFragment.findCachedView(ViewIds.rv_select_location);
                f.a(recyclerView, "rv_select_location");
                f.a((Object) l, "it");
                l.longValue();
                // Visits child indexes from 0 up to but excluding the child count; three attached
                // children give indexes 0, 1 and 2.
                Iterator it = RangesKt.until(0, recyclerView.getChildCount()).iterator();
                while (it.hasNext()) {
                    RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(((IntIterator) it).nextInt()));
                    Object obj2 = null;
                    // Children of any other holder type become null and are skipped.
                    if (childViewHolder instanceof CityViewHolder) {
                        obj2 = childViewHolder;
                    }
                    CityViewHolder cityViewHolder = (CityViewHolder) obj2;
                    if (cityViewHolder != null) {
                        CityAndServersVo city = cityViewHolder.city;
                        // Rows whose city is non-premium are left alone, but rows with a null city
                        // still get the icon check.
                        if (city != null && !city.isPremium()) {
                            continue;
                        }
                        int iconRes;
                        // The icon depends only on PremiumTimeTracker, not on the observed value.
                        // A remaining time of 0 picks the video icon, and any positive time picks
                        // the crown.
                        if (PremiumTimeTracker.Companion.getRemainingTime() > 0L) {
                            iconRes = R.drawable.ic_crown;
                        } else {
                            iconRes = R.drawable.ic_hg_video;
                        }
                        // The icon last applied is cached on the holder, so repeated ticks with
                        // the same result skip reloading the image.
                        if (iconRes == cityViewHolder.iconRes) {
                            continue;
                        }
                        // Recorded before loading, so the next change is compared against the icon
                        // just chosen.
                        cityViewHolder.iconRes = iconRes;
                        f.a(cityViewHolder.iconView).a(Integer.valueOf(iconRes)).a(cityViewHolder.iconView);
                    }
                }
            }
        } else if (i != 1) {
            if (i == 2) {
                Long l2 = (Long) obj;
                PremiumServersFragment premiumServersFragment = (PremiumServersFragment) this.target;
                if (premiumServersFragment.adapter != null) {
                    RecyclerView recyclerView2 = (RecyclerView) premiumServersFragment.findCachedView(ViewIds.rv_select_location);
                    f.a(recyclerView2, "rv_select_location");
                    f.a((Object) l2, "it");
                    l2.longValue();
                    Iterator it2 = RangesKt.until(0, recyclerView2.getChildCount()).iterator();
                    while (it2.hasNext()) {
                        RecyclerView.ViewHolder childViewHolder2 = recyclerView2.getChildViewHolder(recyclerView2.getChildAt(((IntIterator) it2).nextInt()));
                        Object obj3 = null;
                        if (childViewHolder2 instanceof AdsViewHolder) {
                            obj3 = childViewHolder2;
                        }
                        AdsViewHolder adsViewHolder = (AdsViewHolder) obj3;
                        if (adsViewHolder != null) {
                            // The observed value is not used here; each ad row's progress bar
                            // refreshes itself.
                            adsViewHolder.progressBar.refresh();
                        }
                    }
                }
            } else {
                throw null;
            }
        } else {
            Long l3 = (Long) obj;
            PremiumServersFragment premiumServersFragment2 = (PremiumServersFragment) this.target;
            if (premiumServersFragment2.adapter != null) {
                RecyclerView recyclerView3 = (RecyclerView) premiumServersFragment2.findCachedView(ViewIds.rv_select_location);
                f.a(recyclerView3, "rv_select_location");
                f.a((Object) l3, "it");
                // Used below as the input to AppUtils.instance.formatElapsed for every ad row's
                // remaining-time text.
                long longValue = l3.longValue();
                Iterator it3 = RangesKt.until(0, recyclerView3.getChildCount()).iterator();
                while (it3.hasNext()) {
                    RecyclerView.ViewHolder childViewHolder3 = recyclerView3.getChildViewHolder(recyclerView3.getChildAt(((IntIterator) it3).nextInt()));
                    AdsViewHolder adsViewHolder3 = (AdsViewHolder) (!(childViewHolder3 instanceof AdsViewHolder) ? null : childViewHolder3);
                    if (adsViewHolder3 != null) {
                        adsViewHolder3.remainTimeView.setText(AppUtils.instance.formatElapsed(longValue));
                    }
                    // A holder that is not an ad row may still be a select-city row, and that
                    // row's icon is refreshed on every change.
                    if (!(childViewHolder3 instanceof SelectCityViewHolder)) {
                        childViewHolder3 = null;
                    }
                    SelectCityViewHolder selectCityViewHolder = (SelectCityViewHolder) childViewHolder3;
                    if (selectCityViewHolder != null) {
                        selectCityViewHolder.updateIcon();
                    }
                }
            }
        }
    }
}
