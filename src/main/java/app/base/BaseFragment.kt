package app.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.location.store.Injection
import app.location.store.ViewModelFactory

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

}
