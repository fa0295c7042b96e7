/*
 * Shows the startup screen and, once its view exists, posts a TaskRunnable with code 3 and this
 * fragment to the main handler, to run 2500 ms later. The listener is cleared when the view is
 * destroyed.
 */
package app.welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.util.MainHandler
import lightsail.vpn.free.proxy.unblock.R
import unnamed.TaskRunnable

class StartupFragment: BaseFragment() {

    var listener: FinishListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_startup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Leave the startup screen after a fixed delay
        MainHandler.handler.postDelayed(TaskRunnable(3, this), 2500L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }
}
