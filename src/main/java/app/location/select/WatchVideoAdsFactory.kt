/*
 * Builds WatchVideoAdsFragment instances with the given message already set. create delegates to
 * newInstance, and getTag returns the fragment's tag.
 */
package app.location.select

object WatchVideoAdsFactory {
    fun getTag() = WatchVideoAdsFragment.TAG

    fun newInstance(contentText: String?): WatchVideoAdsFragment {
        return WatchVideoAdsFragment().apply {
            this.contentText = contentText
        }
    }

    fun create(contentText: String?): WatchVideoAdsFragment = newInstance(contentText)
}
