/*
 * Keeps lists of the device's apps for the UI and per-app flags in the Room database. getInstance
 * builds one shared instance, creating SessionController first if it is missing. The constructor
 * at once starts AppsRefreshJob in the background on the IO dispatcher. Results reach observers
 * through two MediatorLiveData lists: one of all apps and one filtered. Their setters must run on
 * the main thread. filterApps orders a list for display, and replaceSelectionInTransaction writes
 * selection flags for many packages as one unit.
 */
package app.home;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.room.RoomDatabase;

import app.ads.CoroutineUtils;
import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.home.model.AppInfo;
import app.vpn.service.VpnApplication;
import com.miderex.lightsail.datasource.db.AppDatabase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.MediatorLiveData;

public final class AppsRepository{
    public static final AppsRepository Companion = null;
    public static final AppsRepository companion = null;
    /**
     * Volatile, so the first null check in getInstance, made without the lock, sees a fully built
     * object that another thread published.
     */
    public static volatile AppsRepository instance;
    public static String TAG = AppsRepository.class.getSimpleName();
    public List<AppInfo> cachedApps;
    public boolean isLoading;
    public boolean isRefreshing;
    /**
     * getHasError and setHasError read and write this same flag, so it and hasError are one value.
     */
    public boolean isLoaded;
    public final SessionController sessionController;
    public final MediatorLiveData<List<AppInfo>> appsLiveData;
    public final MediatorLiveData<List<AppInfo>> filteredAppsLiveData;
    public final ArrayList<String> pendingPackages;
    /**
     * Read through getValue in getDatabase, so the database object is made on first access and not
     * when the repository is built.
     */
    public final Lazy database;
    /**
     * Orders the first five entries that filterApps places at the top.
     */
    public final Comparator<AppInfo> sortComparator;
    public boolean initialized;
    public List<AppInfo> shownApps;

    public AppsRepository(SessionController sessionController, DefaultConstructorMarker marker) {
        this.sessionController = sessionController;
        this.appsLiveData = new MediatorLiveData<>();
        this.filteredAppsLiveData = new MediatorLiveData<>();
        this.pendingPackages = new ArrayList<>();
        this.database = CoroutineUtils.lazy(unnamed.AppDatabaseGetter.PRIMARY);
        this.sortComparator = EntryOrderComparator.INSTANCE;
        initialized = true;
        // Runs as soon as the object exists, so any first getInstance call starts it. In
        // GlobalScope the job is bound to no screen's lifecycle and is not cancelled with one.
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new AppsRefreshJob(this, null), 2, null);
        shownApps = new ArrayList<>();
    }

    /** VPN and torrent clients found by the scan, kept apart from the list but stored with it. */
    public final ArrayList<AppInfo> allApps = new ArrayList<>();

    // The names AppsRefreshJob (refreshApps) uses for the state above.
    public final List<AppInfo> getApps() {
        return cachedApps;
    }

    public final void setApps(List<AppInfo> apps) {
        cachedApps = apps;
    }

    public final boolean getHasError() {
        return isLoaded;
    }

    public final void setHasError(boolean value) {
        isLoaded = value;
    }

    public final SessionController getDataSource() {
        return sessionController;
    }

    public final List<AppInfo> getAppListFinder() {
        // Null until something sets the LiveData value.
        return appsLiveData.getValue();
    }

    /** Main thread only. */
    public final void setAppListFinder(List<AppInfo> apps) {
        appsLiveData.setValue(apps);
    }

    public final List<AppInfo> getAppListFiltered() {
        return filteredAppsLiveData.getValue();
    }

    /** Main thread only. */
    public final void setAppListFiltered(List<AppInfo> apps) {
        filteredAppsLiveData.setValue(apps);
    }

    /** Shows the cached lists before the scan ends: all apps, and those that use the proxy. */
    public final void fixRunningApps(AppsRepository repository, List<AppInfo> installed, List<AppInfo> selected) {
        // Writes to the LiveData of the repository passed in, not of this one. setValue means it
        // must run on the main thread.
        repository.appsLiveData.setValue(installed);
        repository.filteredAppsLiveData.setValue(selected);
    }

    public static final List buildPlaceholderApps(AppsRepository appsRepository) {
        Integer entryOrder = 0;
        // The same object is added five times, so a change to one entry shows in every entry. The
        // value 0 fills both numeric arguments.
        AppInfo placeholderInfo = new AppInfo(entryOrder, null, "", "", Boolean.FALSE, entryOrder);

        List placeholderList = new ArrayList();
        placeholderList.add(placeholderInfo);
        placeholderList.add(placeholderInfo);
        placeholderList.add(placeholderInfo);
        placeholderList.add(placeholderInfo);
        placeholderList.add(placeholderInfo);

        return placeholderList;
    }
    /**
     * Static and mutable: all instances and callers share these lists, and a change made through
     * one is seen by all.
     */
    public static ArrayList<String> downloaderPackages = CollectionsKt.arrayListOf(new String[]{"com.zhiliaoapp.musically",
            "com.tencent.ig", "com.mobile.legends", "com.facebook.katana", "com.whatsapp", "com.nemo.vidmate", "com.twitter.android",
            "com.google.android.youtube", "com.instagram.android", "com.skype.android", "com.facebook.messenger", "com.denbanzo.app1",
            "com.google.android.apps.maps", "com.UCMobile.intl",  "com.uc.browser.en", "com.android.chrome"});
    public static ArrayList<String> torrentPackages = CollectionsKt.arrayListOf(new String[]{"com.delphicoder.flud.paid","com.foossi.bitcloud",
            "com.frostwire.android","com.kexmon.bittorent","com.jdoe.movies.browser","com.biglybt.android.client","idm.internet.download.manager",
            "lt.yts","com.amnis","com.content.magnetsearch","com.content.magnetsearch","idm.internet.download.manager.plus",
            "com.asterisklab.tornado","com.AndroidA.DroiDownloader","com.technoxyz.android","com.john.doe.moviedownloader",
            "movie.tvshow.details","com.yts.latest_movies","org.itsasoftware.dast","com.siberianwildapps.tapeer","idm.internet.download.manager.adm.lite",
            "reminder.todo.list.com","com.techbii.seedr","net.yupol.transmissionremote.app","org.equeim.tremotesf","com.jane.doe.movies",
            "org.transdroid.lite", "org.freedownloadmanager.fdm", "org.jsp.wide", "com.samsample.nzb360","mx.yts.sabinapp.yify",
            "app1337xfree.movies.tvseries.music.free.app.nw","org.viento.breeze","org.acestream.media","com.resilio.sync",
            "cn.rootvip.download","org.viento.probreeze","com.samplecodes.yts_browser","com.devsample.aria2app",
            "com.ytsmoviedownload.moviedownloader","com.movie.skd.downloader","com.ss.video","com.portcase.player.android","com.movie.hd.movies",
            "org.acestream.media.atv","com.masterwok.shrimplesearch","app.no.ytsnoads","com.neogb.rtac","com.tutor93.tovplay","movie.show.moviedownloader",
            "free.freemovies.moviedownloader.yts","com.uzbeckyi.gambit","nl.maxsample.nzbmanager","com.rsa.transgui","com.kexmon.theMovieApp",
            "com.flowapp.tvmagnet","demo.magnet.glitter","com.rsa.transguip","com.gbsoft.transmission","com.downloadmanager.moviedownloader",
            "com.sg.moviesindex","cili.niao.search.bt.ci.li","com.redhat.movie_downloader","com.flowapp.tvmagnet2","com.horizonhigh.webseriesdownloader",
            "com.efs.movietime","com.sancel.vlmediaplayer","com.revolgenx.lemillion","Bitport.io","io.bitport.app","topl.app.player.android",
            "com.logiclooper.idm","com.rubycell.apps.internet.download.manager","com.skaytouch.skydownloader","idm.full.free","com.appybuilder.ideaberry0.tolink",
            "it.emrc.android","com.internet.delivered","com.ap.transmission.btc","com.box.video.downloader","org.dkf.jmule","org.dkfsoft.AndroidMuleFree",
            "org.dkfsoft.AMule","org.samplename.geted2k","com.devwom.amldonkey","org.genux.muledroid","zerolab.android.pdown","com.delphicoder.flud",
            "com.vuze.android.remote","com.john.coding.muvi"});

    /**
     * Double-checked locking: the second null check under the lock stops two threads that both
     * passed the first check from each making an instance.
     */
    public static final AppsRepository getInstance() {
        if (AppsRepository.instance == null) {
            synchronized(AppsRepository.class) {
                if (AppsRepository.instance == null) {
                    // Locks are taken in the order AppsRepository, then SessionController. This
                    // always gives the new repository a SessionController to use.
                    if (SessionController.instance == null) {
                        synchronized(SessionController.class) {
                            if (SessionController.instance == null) {
                                LogApi logApiKt = ServiceLocator.resolve(LogApi.class);
                                NetworkRepository networkRepository = NetworkRepository.getInstance();
                                SessionController.instance = new SessionController(logApiKt, networkRepository, null);
                            }
                        }
                    }
                    SessionController sessionController = SessionController.instance;
                    Intrinsics.checkNotNull(sessionController);
                    AppsRepository.instance = new AppsRepository(sessionController, null);
                }
            }
        }

        AppsRepository instance = AppsRepository.instance;
        // Throws if the field is still null, so callers never get null back.
        Intrinsics.checkNotNull(instance);
        return instance;
    }

    public final AppDatabase getDatabase() {
        return (AppDatabase) database.getValue();
    }

    /**
     * Returns null for null input. Otherwise it returns the first five entries sorted by
     * sortComparator, then all kept entries sorted by IndexedComparator(12). Example: 7 apps with
     * none excluded give 12 entries (5 + 7), so an app can appear twice.
     */
    public final List<AppInfo> filterApps(List<AppInfo> apps, List<String> excludedPackages) {
        ArrayList<AppInfo> filtered;
        if (apps == null) {
            filtered = null;
        } else {
            // Because of the condition below, a null excludedPackages gives an empty result, not
            // the whole input.
            filtered = new ArrayList<>();
            Iterator<AppInfo> iterator = apps.iterator();
            while (iterator.hasNext()) {
                AppInfo appInfo = iterator.next();
                // Only kept when an exclusion list is given and does not hold the package
                if (excludedPackages != null && !excludedPackages.contains(appInfo.packageName)) {
                    filtered.add(appInfo);
                }
            }
        }
        return filtered != null
                ? CollectionsKt.plus(CollectionsKt.take(CollectionsKt.sortedWith(filtered, sortComparator), 5), CollectionsKt.toMutableList(CollectionsKt.sortedWith(filtered, new unnamed.IndexedComparator<>(12))))
                : null;
    }

    /**
     * True only when the package has a launch intent. An app that has no launcher entry, a missing
     * package manager or any exception all give false.
     */
    public final boolean isAppInstalled(String packageName) {
        Intent intent;
        try {
            PackageManager packageManager = VpnApplication.packageManager;
            if (packageManager != null) {
                intent = packageManager.getLaunchIntentForPackage(packageName);
            } else {
                intent = null;
            }
        } catch (Exception e2) {
            intent = null;
        }
        return intent != null;
    }
    /**
     * Returns false at once if either argument is null. Otherwise it runs AppFlagsUpdateTask
     * inside one Room transaction, so the flags for all the packages change together or not at
     * all.
     */
    public final boolean replaceSelectionInTransaction(Boolean selected, List<String> packages) {
        if (selected == null || packages == null) {
            return false;
        }

        try {
            RoomDatabase db = getDatabase();
            AppFlagsUpdateTask task = new AppFlagsUpdateTask(this, selected, packages);

            db.beginTransaction();
            try {
                task.run();
                // Reached only if run returns normally. If run throws, endTransaction runs without
                // this mark and the transaction's writes are rolled back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
