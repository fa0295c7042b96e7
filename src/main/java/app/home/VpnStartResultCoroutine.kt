package app.home

/**
 * Suspends until the repository's start-result channel delivers a value,
 * and returns that value.
 */

suspend fun startVpnServiceResult(repository: VpnController) =
    repository.startResultChannel().receive()
