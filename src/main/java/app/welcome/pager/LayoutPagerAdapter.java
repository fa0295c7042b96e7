/*
 * Pager adapter whose pages are plain views inflated from a list of layout resource IDs. Each page
 * is inflated on demand into the container, the view itself serves as the page key, and the view
 * is removed again when the pager drops it.
 */
package app.welcome.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import e0.v.c.j;

import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Page adapter to display layouts
 */
public final class LayoutPagerAdapter extends PagerAdapter {

    public final List<Integer> layoutIds;

    public LayoutPagerAdapter(List<Integer> layouts) {
        j.e(layouts, "layouts");
        layoutIds = layouts;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        j.e(container, "container");

        View view = LayoutInflater.from(container.getContext())
            .inflate(layoutIds.get(position), container, false);
        // The child is added here because inflate was called with attachToRoot false.
        container.addView(view);

        j.d(view, "child");
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        j.e(container, "container");
        j.e(object, "object");

        // Any object that is not a View becomes null before removeView is called.
        container.removeView(object instanceof View ? (View) object : null);
    }

    @Override
    public int getCount() {
        return layoutIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        j.e(view, "view");
        j.e(object, "object");

        // A page matches only its own view, because instantiateItem returns that view as the key.
        return j.a(view, object);
    }
}
