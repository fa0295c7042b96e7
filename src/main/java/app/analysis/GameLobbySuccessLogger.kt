/*
 * Sends a game lobby success event to analytics, and nothing is logged when analytics is
 * unavailable.
 */
package app.analysis

import android.os.Bundle
import app.ads.AdsRepository
import app.remote.firebase.FirebaseRepository

class GameLobbySuccessLogger(private val pageName: String?) {

    operator fun invoke() {
        AdsRepository.TAG

        FirebaseRepository.getInstance().getAnalytics()?.logEvent("game_lobby_success", Bundle().apply {
            // A null page name is reported as unknown.
            putString("page", pageName ?: "unknown")
        })
    }

}
