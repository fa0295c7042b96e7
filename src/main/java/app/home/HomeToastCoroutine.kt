package app.home

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.delay

/**
 * Kotlin coroutine: shows an Android Toast, then suspends for two seconds.
 * This takes a Context for displaying UI and a message to show.
 */

suspend fun showToast(context: Context, message: String) {
    // show() returns immediately; only the delay below keeps the caller suspended afterward.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    // Stay suspended for two seconds after showing the Toast.
    delay(2_000)
}
