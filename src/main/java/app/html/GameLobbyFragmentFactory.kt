/*
 * Builds a GameLobbyFragment with the URL stored in its arguments, under the key that its onCreate
 * reads; a null URL is stored as null.
 */
package app.html

import android.os.Bundle

object GameLobbyFragmentFactory {
    fun getTag(): String = GameLobbyFragment.TAG
    fun newInstance(htmlUrl: String?): GameLobbyFragment {
        return GameLobbyFragment().also {
            val bundle = Bundle()
            bundle.putString("com.miderex.core.KEY_HTML_URL", htmlUrl)
            it.arguments = bundle
        }
    }
}
