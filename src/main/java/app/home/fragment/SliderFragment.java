/*
 * Fragment that fills a vertical RecyclerView with a SliderAdapter over the strings of
 * R.array.sliders and, in right-to-left layouts, turns a shadow image around. The inflated view is
 * also kept in the public root field.
 */
package app.home.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ads.CoroutineUtils;
import app.connection.ui.SliderAdapter;
import app.ui.BaseFragment;
import lightsail.vpn.free.proxy.unblock.R;

public final class SliderFragment extends BaseFragment {
    public View root;

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        e0.v.c.j.e(layoutInflater, "inflater");
        // Inflated with attachToRoot false; the view is stored in root before being returned.
        View inflate = layoutInflater.inflate(R.layout.fragment_slider, viewGroup, false);
        e0.v.c.j.d(inflate, "inflater.inflate(R.layout.fragment_slider, container, false)");
        this.root = inflate;
        if (inflate != null) {
            return inflate;
        }
        e0.v.c.j.l("root");
        throw null;
    }

    @Override
    public void d0(View view, Bundle bundle) {
        e0.v.c.j.e(view, "view");
        View sliderParent = this.M;
        View noView = null;
        // rv_slider is looked up three times, all resolving to the same view: the first gets the
        // adapter, the second is handed into the adapter and the third gets the layout manager;
        // the first and third are used without null checks.
        RecyclerView recyclerView = (RecyclerView) (sliderParent == null ? null : sliderParent.findViewById(R.id.rv_slider));
        String[] stringArray = s().getStringArray(R.array.sliders);
        e0.v.c.j.d(stringArray, "resources.getStringArray(R.array.sliders)");
        // Each entry of the string array becomes one adapter item, so an empty array gives an
        // empty slider.
        List asList = CoroutineUtils.asList(stringArray);
        View adapterParent = this.M;
        View sliderView;
        if (adapterParent == null) {
            sliderView = null;
        } else {
            sliderView = adapterParent.findViewById(R.id.rv_slider);
        }
        e0.v.c.j.d(sliderView, "rv_slider");
        RecyclerView recyclerView2 = (RecyclerView) sliderView;
        androidx.fragment.app.FragmentManager fragmentManager = h();
        e0.v.c.j.d(fragmentManager, "childFragmentManager");
        recyclerView.setAdapter(new SliderAdapter(asList, recyclerView2, fragmentManager));
        View managerParent = this.M;
        RecyclerView recyclerView3 = (RecyclerView) (managerParent == null ? null : managerParent.findViewById(R.id.rv_slider));
        i();
        // rtl starts at 1 and is cleared unless context, resources and configuration are all
        // present and the layout direction is 1, View.LAYOUT_DIRECTION_RTL; a missing context
        // therefore counts as left-to-right.
        int rtl = 1;
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal rather
        // than reversed order.
        recyclerView3.setLayoutManager(new LinearLayoutManager(i(), 1, false));
        Context context = i();
        Resources resources;
        Configuration configuration;
        if (context == null || (resources = context.getResources()) == null
                || (configuration = resources.getConfiguration()) == null || configuration.getLayoutDirection() != 1) {
            rtl = 0;
        }
        // Mirror the shadow in right-to-left layouts
        if (rtl != 0) {
            View shadowParent = this.M;
            ImageView imageView = (ImageView) (shadowParent != null ? shadowParent.findViewById(R.id.view_shadow) : noView);
            if (imageView != null) {
                // A 180° rotation turns the shadow image to face the other side.
                imageView.setRotation(180.0f);
            }
        }
    }
}
