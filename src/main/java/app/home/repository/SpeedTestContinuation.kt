/*
 * Runs testSpeed with zero and null and returns its result.
 */
package app.home.repository

internal suspend fun ConnectionRepository.resumeSpeedTest(): Any =
    testSpeed(0, null)
