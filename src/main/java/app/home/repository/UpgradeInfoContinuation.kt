package app.home.repository

/**
 * 获取升级信息
 */
suspend fun UpgradeRepository.getUpgradeInfo(): String? {
    // Null from fetchUpgradeInfo is passed straight through to the caller.
    return fetchUpgradeInfo()
}
