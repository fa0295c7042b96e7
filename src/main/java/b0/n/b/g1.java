package b0.n.b;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

// Adapts androidx.fragment.app.FragmentStatePagerAdapter: getCount calls the obfuscated c.
public abstract class g1 extends FragmentStatePagerAdapter {

    public g1(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    /** getCount(). */
    public abstract int c();

    @Override
    public int getCount() {
        return c();
    }
}
