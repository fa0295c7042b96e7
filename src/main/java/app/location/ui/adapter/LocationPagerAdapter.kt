package app.location.ui.adapter

import com.miderex.lightsail.location.ui.activity.LocationActivity
import v0.m.d.i0
import v0.m.d.m0

class LocationPagerAdapter(private val activity: LocationActivity, fm: i0,behaviour :Int) :
    m0(fm,behaviour) {


    // number of pages
    override fun a(): Int {
        // Page count is read from activity.fragments on every call, never cached.
        return activity.fragments.size
    }
}
