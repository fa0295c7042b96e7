package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/*
 * The view-cache lookups (Kotlin Android Extensions' findCachedViewById) that the merged lambda
 * groups of this package call on the screens they serve: the view with that id inside the
 * fragment's current layout (findCachedView: typed, the view must exist), or inside the given view
 * (findCachedViewById: null when there is none).
 */

fun <T : View> Fragment.findCachedView(id: Int): T = requireView().findViewById<T>(id)!!

fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)

fun View.findCachedViewById(id: Int): View? = findViewById(id)
