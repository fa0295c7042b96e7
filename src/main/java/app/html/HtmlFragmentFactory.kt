/*
 * Builds an HtmlFragment with the URL in its arguments, under the same key that
 * GameLobbyFragmentFactory uses.
 */
package app.html

import android.os.Bundle

object HtmlFragmentFactory {
    fun getTag(): String = HtmlFragment.TAG
    fun newInstance(htmlUrl: String?): HtmlFragment {
        return HtmlFragment().also {
            val bundle = Bundle()
            bundle.putString("com.miderex.core.KEY_HTML_URL", htmlUrl)
            it.arguments = bundle
        }
    }
}
