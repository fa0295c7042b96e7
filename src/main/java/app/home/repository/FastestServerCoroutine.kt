package app.home.repository

/**
 * Этот класс возвращает переданную пару для самого быстрого сервера
 * */
class FastestServerCoroutine {
    /**
     * Returns the given pair unchanged; its element types are never checked.
     */
    suspend operator fun invoke(pair: Pair<*, *>) = pair
}
