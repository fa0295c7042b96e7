/*
 * Finds launchable apps through the package manager and turns them into AppInfo entries keyed by
 * the hash code of their package name. It also writes per-app bypass flags to the InstalledApps
 * table in the app database. Construction starts an IO coroutine that posts the filtered list to
 * installedAppsLive, so observers receive it later. filterApps and placeholderApps shape lists for
 * display, and tryInsertBypass updates rows whose ids use the same hash as AppInfo ids. The
 * companion holds the singleton built by VpnRepositoryCompanion and the shared package lists;
 * TORRENT_APPS grows as loadInstalledApps finds VPN apps.
 */
package app.home.repository

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.analysis.AnalysisRepository
import app.vpn.service.BaseApplication
import app.vpn.share.AppInfo
import com.miderex.lightsail.datasource.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ComparatorByKey
import unnamed.ContactNameComparator
import java.util.concurrent.Executor

/**
 * Lists the launchable apps on the device and stores the bypass settings.
 */
class AppsRepository constructor(private val localSource: AnalysisRepository) {

    /**
     * Resolved on first access, so constructing the repository does not touch AppDatabase.
     */
    private val database: AppDatabase by lazy { AppDatabase.instance }

    /**
     * Unchecked cast of a shared comparator; filterApps uses it to pick the first five entries.
     */
    private val appComparator: Comparator<AppInfo> = ContactNameComparator.DEFAULT as Comparator<AppInfo>

    var apps: List<AppInfo>? = null
    val installedAppsLive = MutableLiveData<List<AppInfo>>()
    val selectedAppsLive = MutableLiveData<List<AppInfo>>()

    private var bypassEnabled: Boolean? = null
    private var ready: Boolean = true

    init {
        GlobalScope.launch(Dispatchers.IO) {
            installedAppsLive.postValue(loadInstalledApps())
        }
    }

    fun clear() {
    }

    fun loadInstalledApps(): List<AppInfo> {
        val packageManager = BaseApplication.packageManager
        // Only activities declaring MAIN with LAUNCHER are returned, so apps without a home-screen
        // entry never appear.
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        if (packageManager != null) {
            val installedApps = packageManager.queryIntentActivities(mainIntent, 0)
            if (installedApps != null) {
                // Drops this app's own activities; if appContext is null the comparison is against
                // null and nothing is removed. An app with several launcher activities stays as
                // several entries sharing one id.
                val installedApps0 = installedApps.filter { BaseApplication.appContext?.packageName != it.activityInfo.packageName }
                val listApps = installedApps0.map {
                    // The id is packageName.hashCode(), the same key tryInsertBypass uses for
                    // rows; the icon falls back to the application's icon when the activity sets
                    // none (0).
                    AppInfo(
                        it.activityInfo.packageName.hashCode(),
                        if (it.activityInfo.icon != 0) it.activityInfo.icon else it.activityInfo.applicationInfo.icon,
                        it.activityInfo.applicationInfo.loadLabel(packageManager).toString(),
                        it.activityInfo.packageName,
                        false,
                        0
                    )
                }
                // Apps with "vpn" in name or package are added to TORRENT_APPS and, like those, left out.
                return listApps.filter {
                    // For a package such as com.example.vpnclient, the first call adds it and
                    // returns false here; later calls find it already listed and return false at
                    // the last check, so either way it is excluded.
                    if ((it.appName?.contains("vpn", true) == true || it.packageName?.contains("vpn", true) == true) && !TORRENT_APPS.contains(it.packageName)) {
                        it.packageName?.let {
                            TORRENT_APPS.add(it)
                        }
                        return@filter false
                    }
                    return@filter !TORRENT_APPS.contains(it.packageName)
                }
            }
        }
        return emptyList()
    }

    fun placeholderApps(): List<AppInfo> {
        // One instance repeated five times: all entries share id 0, no icon and empty strings.
        val p = AppInfo(0, null, "", "", false, 0)
        return mutableListOf(p, p, p, p, p)
    }

    fun filterApps(apps: List<AppInfo>?, packages: List<String>?): List<AppInfo>? {
        // If packages is null the predicate fails for every app, giving an empty list; only a null
        // apps argument yields null from this function.
        val lAppsGroup = apps?.filter { (packages != null && !packages.contains(it.packageName)) }
        val appsFiltered = lAppsGroup?.sortedWith(appComparator)?.take(5) ?: return null

        // The result is the five chosen apps followed by the whole filtered list again; with 8
        // remaining apps it holds 13 entries, the first five also appearing later.
        val appsNonSelected = lAppsGroup.sortedWith(ComparatorByKey(10)).toMutableList()
        return appsFiltered + appsNonSelected
    }

    /** The app database (the installed-apps table lives there). */
    fun getDatabase3(): AppDatabase = database

    /** Room's query executor: database writes such as the used-count update run on it. */
    fun executor(): Executor = database.queryExecutor

    companion object {
        val companion = VpnRepositoryCompanion()

        /** For Java tasks (RecordSaveTask) that reach the private database. */
        @JvmStatic
        fun getDatabase(repository: AppsRepository): AppDatabase = repository.database

        /**
         * Read and written by VpnRepositoryCompanion's double-checked lock; volatile makes a
         * published instance visible to other threads.
         */
        @Volatile var instance: AppsRepository? = null

        private val TAG: String = AppsRepository::class.java.simpleName

        var socialApps: ArrayList<String> = arrayListOf(
                "com.facebook.katana",
                "com.whatsapp",
                "com.twitter.android",
                "com.google.android.youtube",
                "com.instagram.android",
                "com.skype.android",
                "com.facebook.messenger",
                "com.denbanzo.app1",
                "com.google.android.apps.maps",
                "com.UCMobile.intl",
                "com.uc.browser.en",
                "com.android.chrome"
                )

        /**
         * Mutable and shared: loadInstalledApps appends VPN packages at runtime. Some names appear
         * twice, which the contains() checks ignore.
         */
        var TORRENT_APPS: ArrayList<String> = arrayListOf(
                "com.bittorrent.client",
                "com.bittorrent.client.pro",
                "com.utorrent.client",
                "com.utorrent.client.pro",
                "com.bittorrent.bundle",
                "com.delphicoder.flud",
                "com.mobilityflow.torrent",
                "com.vuze.torrent.downloader",
                "hu.tagsoft.ttorrent.lite",
                "com.teeonsoft.ztorrent",
                "co.we.torrent",
                "com.ap.transmission.btc",
                "com.torrentsearch.magnetsearch",
                "net.yupol.transmissionremote.app",
                "com.gabordemko.torrnado",
                "hu.tagsoft.ttorrent.lite",
                "com.Kumargoura.torrent",
                "com.halle.torrentdownloader",
                "intelligems.torrdroid",
                "com.frostwire.android",
                "com.foossi.bitcloud",
                "com.delphicoder.flud.paid",
                "com.kelmatech.torrentsearchengine.app",
                "com.biglybt.android.client",
                "com.AndroidA.DroiDownloader",
                "com.mediastream.torrentdownloader",
                "com.vuze.android.remote",
                "org.btorrent.hgcor",
                "com.akingi.torrent",
                "net.yupol.transmissionremote.app",
                "ru.jsql.android.torrent",
                "com.neogb.rtac",
                "com.Kumargoura.torrent",
                "com.haris.coding.muvi",
                "torrentvillalite.romreviewer.com",
                "smartsolutions.torrent.bittorrent.torrents.torrentclient",
                "com.bugfiesta.torrenthunter"
        )
    }

    /**
     * Returns true only when both arguments are non-null and the transaction throws nothing.
     * The flag is set on the given packages' rows in one transaction. The parameter hides the
     * field of the same name.
     */
    fun tryInsertBypass(bypassEnabled: Boolean?, packages: List<String>?) : Boolean {
        try {
            if (bypassEnabled != null && packages != null) {
                database.runInTransaction(object : Runnable {
                    override fun run() {
                        // Row ids are the package names' hash codes; t_qq_3 is the not-using-proxy flag.
                        val ids = packages.map { it.hashCode() }
                        // One placeholder per id: for two packages the SQL ends in (?,?), index 1
                        // takes the flag and indices 2 and 3 take the ids.
                        val statement = database.compileStatement("UPDATE InstalledApps SET t_qq_3 = ? WHERE id in (" + ids.joinToString(",") { "?" } + ")")
                        statement.use {
                            statement.bindLong(1, if (bypassEnabled) 1L else 0L)
                            ids.forEachIndexed { i, id -> statement.bindLong(i + 2, id.toLong()) }
                            statement.executeUpdateDelete()
                        }
                    }
                })
                // Reached after runInTransaction returns; an exception from the transaction is
                // caught and leads to false instead.
                return true
            }
        } catch (err: Exception) {
        }
        return false
    }

}
