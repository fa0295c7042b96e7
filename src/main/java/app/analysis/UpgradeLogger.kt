/*
 * Reports an upgrade through the shared SessionController, first creating that controller lazily
 * under a lock on its class.
 */
package app.analysis

import app.analytics.api.LogApi
import app.datasource.ServiceLocator
import app.network.NetworkRepository
import com.miderex.lightsail.home.model.UpgradeInfo

/**
 * 把版本更新信息交给 SessionController 上报。
 */
class UpgradeLogger(
    private val upgradeInfo: UpgradeInfo?,
    private val upgradeType: Int,
    private val dismissible: Boolean,
) {
    suspend operator fun invoke() {
        if (SessionController.instance == null) {
            synchronized(SessionController::class.java) {
                if (SessionController.instance == null) {
                    SessionController.instance = SessionController(
                        ServiceLocator.resolve(LogApi::class.java), NetworkRepository.getInstance()
                    )
                }
            }
        }
        // With a null upgradeInfo the report uses the fixed version code and forced false.
        // Clickable is the inverse of dismissible, so a dismissible prompt reports clickable
        // false.
        SessionController.instance!!.reportUpgrade(
            // 没有升级信息时使用默认值
            versionCode = upgradeInfo?.versionCode ?: 18558,
            versionType = upgradeType,
            forced = upgradeInfo?.forced() == true,
            clickable = !dismissible,
        )
    }
}
