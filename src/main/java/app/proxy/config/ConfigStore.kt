/*
 * Holds the process-wide proxy configuration in one replaceable Config. Each getter reads
 * currentConfig on every call, so assigning a new Config changes what all later calls return.
 */
package app.proxy.config

import app.vpn.service.BaseApplication
import java.io.File

object ConfigStore {
    /**
     * Built once, when the object is first used: both ports are drawn at random at that moment and
     * stay fixed until currentConfig is replaced, and all file paths sit under
     * BaseApplication.getRootDir().
     */
    var currentConfig = Config(
        localSocks5Address = "127.0.0.1",
        localSocks5Port = 1300 + kotlin.random.Random.nextInt(700), // 在1300-1999之间
        localDnsAddress = "127.0.0.1",
        localDnsPort = 5300 + kotlin.random.Random.nextInt(700), // 在5300-5999之间
        tunAddress = "10.20.233.1",
        vpnNormalAddress = "172.19.0.1",
        vpnDnsAddress = "10.20.211.1",
        protectPath = File(BaseApplication.getRootDir(), "protect"),
        fdFetchPath = File(BaseApplication.getRootDir(), "sock_path"),
        analysePath = File(BaseApplication.getRootDir(), "analyse"),
        processRoot = BaseApplication.getRootDir(),
    )

    fun getLocalSocks5Address() = currentConfig.localSocks5Address

    fun getLocalSocks5Port() = currentConfig.localSocks5Port

    fun getLocalDnsAddress() = currentConfig.localDnsAddress

    fun getLocalDnsPort() = currentConfig.localDnsPort

    fun getTunAddress() = currentConfig.tunAddress

    fun getVpnNormalAddress() = currentConfig.vpnNormalAddress

    fun getVpnDnsAddress() = currentConfig.vpnDnsAddress

    fun getProtectPathString() = currentConfig.protectPath.absolutePath

    fun getProtectPath() = currentConfig.protectPath

    fun getFdFetchPathString() = currentConfig.fdFetchPath.absolutePath

    fun getAnalysePath() = currentConfig.analysePath

    fun getAnalysePathString() = currentConfig.analysePath.absolutePath


    fun getProcessRoot() = currentConfig.processRoot
}
