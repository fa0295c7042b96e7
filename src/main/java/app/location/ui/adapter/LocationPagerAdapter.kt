package app.location.ui.adapter

import com.miderex.lightsail.location.ui.activity.LocationActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class LocationPagerAdapter(private val activity: LocationActivity, fm: FragmentManager,behaviour :Int) :
    FragmentStatePagerAdapter(fm,behaviour) {


    // number of pages
    override fun getCount(): Int {
        // Page count is read from activity.fragments on every call, never cached.
        return activity.fragments.size
    }

    // The page at position is the activity's fragment at the same index.
    override fun getItem(position: Int) = activity.fragments[position]
}
