package app.home.repository

/**
 * Этот класс сообщает, что хотя бы один клиент подключён к сервису
 * */

class BindServiceCoroutine {
    /**
     * Always reports true; no connection state is consulted here.
     */
    suspend operator fun invoke() = true
}
