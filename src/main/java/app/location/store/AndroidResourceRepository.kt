/*
 * Keeps one shared repository that copies the bundled files under the acl asset folder into the
 * app's no-backup directory, and that opens an image picker for an activity. The first getInstance
 * call creates the object, and its init starts the copy. Later launches repeat the copy only after
 * the package's last update time changes.
 */
package app.location.store

import android.app.Activity
import android.content.Intent
import app.vpn.service.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class AndroidResourceRepository private constructor() {
    init {
        // The copy runs on a background coroutine and nothing waits for it, so the files may not
        // exist yet right after the first getInstance call.
        GlobalScope.launch {
            syncAssets()
        }
    }

    private fun syncAssets() {
        val packageName = BaseApplication.appContext!!.packageName
        val packageInfo = BaseApplication.appContext!!.packageManager.getPackageInfo(packageName, 0)
        val updateTime = packageInfo.lastUpdateTime

        // The default -1 never equals a real update time, so a fresh install always copies; after
        // that, the copy is skipped until the app is updated.
        if (BaseApplication.preferences.getLong("AssetUpdateTime", -1L) == updateTime) return

        val assetManager = BaseApplication.appContext!!.assets

        // Copies the bundled ACL files; an I/O error ends the copy, but the update time is still stored
        try {
            // Each asset keeps its own name and replaces any earlier copy.
            assetManager.list("acl")!!.forEach { path ->
                assetManager.open("acl/" + path).use { input ->
                    FileOutputStream(
                        File(
                            BaseApplication.appContext!!.noBackupFilesDir,
                            path
                        )
                    ).use { output ->
                        input.copyTo(output)
                    }
                }
            }
        } catch (e: IOException) {
        }

        BaseApplication.preferences.edit().putLong("AssetUpdateTime", updateTime).apply()
    }

    fun pickImage(activityR: Activity?, resultCode: Int) {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // A null activity makes this do nothing; the picked image comes back through that
        // activity's onActivityResult, with resultCode as the request code.
        activityR?.startActivityForResult(
            Intent.createChooser(intent, activityR.getString(R.string.feedback_select_picture)),
            resultCode
        )
    }

    companion object ResourceRepositoryCompanion {
        private var instance: AndroidResourceRepository? = null

        fun getInstance(): AndroidResourceRepository {
            if (instance == null) {
                synchronized(AndroidResourceRepository::class.java) {
                    if (instance == null) {
                        instance = AndroidResourceRepository()
                    }
                }
            }

            return instance!!
        }

        private val tag = AndroidResourceRepository::class.java.simpleName
    }
}
