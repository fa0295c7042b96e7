/*
 * Pager adapter whose pages are exactly the fragments held in the location activity's fragments
 * list, read afresh on every count and item request.
 */
package app.location.activity.coroutine;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.miderex.lightsail.location.ui.activity.LocationActivity;

public final class LocationPagerAdapter extends FragmentStatePagerAdapter {

    public final LocationActivity activity;

    public LocationPagerAdapter(LocationActivity locationActivity, FragmentManager fragmentManager) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page's fragment
        // is resumed.
        super(fragmentManager, 1);
        this.activity = locationActivity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        // The page at position is the activity's fragment at the same index.
        return activity.fragments.get(position);
    }
}
