package app.widget.anim

import app.home.VpnController
import com.miderex.lightsail.widget.StartView3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A tap on the start button (StartViewNotifyRunnable): a premium city with 10 minutes or less left
 * (the listener's onConnectCheck) asks first, through stoppedLiveData and the premium dialog
 * (HomeConnectCoroutine); otherwise the button turns to connecting and the listener hears the
 * release, then the connect click, as the premium dialog's "connect now" does
 * (LocationActionCallback).
 */
fun onStartTap(view: StartView3, controller: VpnController) {
    val listener = view.listener ?: return
    GlobalScope.launch(Dispatchers.Main) {
        if (listener.onConnectCheck()) {
            controller.stoppedLiveData.postValue(true)
        } else {
            view.transitionState(3)
            listener.onReleased()
            listener.onConnectClick()
        }
    }
}
