package b0.c0.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

// Adapts androidx.viewpager.widget.PagerAdapter: the real methods call the obfuscated ones.
public abstract class a extends PagerAdapter {

    /** getCount(). */
    public abstract int c();

    /** instantiateItem(container, position). */
    public Object d(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /** destroyItem(container, position, object). */
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /** isViewFromObject(view, object). */
    public abstract boolean e(View view, Object object);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return d(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return e(view, object);
    }
}
