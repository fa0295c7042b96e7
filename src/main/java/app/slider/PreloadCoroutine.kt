/*
 * Attaches the shared UriObserver to the repository's Uri LiveData permanently.
 */
package app.slider

private class PreloadCoroutine(
        private val shareRepository: ShareRepository
) {
    private fun invokeSuspend() {
        shareRepository.uriLiveData.observeForever(UriObserver.instance)
    }
}
