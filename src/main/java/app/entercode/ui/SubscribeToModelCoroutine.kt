/*
 * Suspends while the fragment's view model share repository loads the invitation.
 */
package app.entercode.ui

class SubscribeToModelCoroutine(private val fragment: SubmitObserver<*>) {

    suspend fun invokeSuspend() {
        fragment.fragment.viewModel.shareRepo.loadInvitation()
    }
}
