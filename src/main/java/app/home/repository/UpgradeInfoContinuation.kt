/*
 * Exposes fetchUpgradeInfo's result as a suspending UpgradeRepository extension.
 */
package app.home.repository

import com.miderex.lightsail.home.model.UpgradeInfo

/**
 * 获取升级信息
 */
suspend fun UpgradeRepository.getUpgradeInfo(): UpgradeInfo? {
    return fetchUpgradeInfo()
}
