package app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.location.store.Injection
import app.location.store.ViewModelFactory
import lightsail.vpn.free.proxy.unblock.R

abstract class BaseFragment : Fragment() {
	/**
	 * Runtime class name, so each subclass reports its own.
	 */
	val className: String = this::class.java.simpleName

	lateinit var viewModelFactory: ViewModelFactory


	override fun onStart() {
		super.onStart()
		// Runs on every onStart, after super.
		onFragmentStart()
	}
	open fun onFragmentStart() {}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// viewModelFactory is lateinit, so reading it before onCreate throws.
		viewModelFactory = Injection.getRepository(activity!!.application)
	}

	/** The loading page (fragment_loading) while setLoading shows it. */
	private var loadingView: View? = null

	/** Visibility each other view had before the loading page was shown. */
	private val savedVisibility = HashMap<View, Int>()

	/**
	 * Shows or removes the loading page on top of the fragment's view. Without overlay the other
	 * views are hidden while it shows; they get their earlier visibility back when it is removed.
	 */
	fun setLoading(visible: Boolean, overlay: Boolean) {
		val root = view as? ViewGroup ?: return
		if (visible) {
			val loading = loadingView ?: layoutInflater.inflate(R.layout.fragment_loading, root, false).also {
				root.addView(it)
				loadingView = it
			}
			for (i in 0 until root.childCount) {
				val child = root.getChildAt(i)
				if (child !== loading) {
					val saved = savedVisibility.getOrPut(child) { child.visibility }
					child.visibility = if (overlay) saved else View.INVISIBLE
				}
			}
		} else {
			loadingView?.let { root.removeView(it) }
			loadingView = null
			for ((child, saved) in savedVisibility) child.visibility = saved
			savedVisibility.clear()
		}
	}

	/** True when the screen may be closed now: the fragment is added and its state not yet saved. */
	fun justFinishDialog(): Boolean = isAdded && !parentFragmentManager.isStateSaved

}
