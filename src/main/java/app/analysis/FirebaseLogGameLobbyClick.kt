package app.analysis

import app.remote.firebase.FirebaseRepository

/** Logs a click into the game lobby; skipped when analytics is unavailable. */
fun FirebaseLogGameLobbyClick() {
    FirebaseRepository.getInstance().getAnalytics()?.logEvent("game_lobby_click", null)
}
