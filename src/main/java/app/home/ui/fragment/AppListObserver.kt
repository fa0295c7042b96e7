/*
 * Feeds each non-null app list from the observed LiveData into the launcher's RecyclerView and
 * rebinds the letter side bar to that list. The first list builds an AppListAdapter, and later
 * lists are diffed against the adapter's installedApps with DiffUtil so only changed rows are
 * redrawn. A list of the same length is rebuilt into a new list, while a list of a new length is
 * copied into the existing one in place. After every update the side-bar listener is replaced, so
 * a letter tap searches the newest sorted tail of the list and scrolls to the matching row.
 */
package app.home.ui.fragment

import unnamed.SortKeyComparator

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.home.model.AppInfo
import app.connection.ui.AppGridDiffCallback
import app.connection.ui.AppListAdapter
import java.util.Locale
import com.miderex.lightsail.widget.SideBar
import lightsail.vpn.free.proxy.unblock.R

class AppListObserver<T : List<AppInfo>>(
    @JvmField val fragment: LauncherFragment,
) : Observer<T?> {

    /**
     * A null list is ignored, and the adapter and side bar keep their earlier state.
     */
    override fun onChanged(appList: T?) {
        appList?.let { nonNullAppList ->
            if (fragment.adapter == null) {
                // The adapter gets its own mutable copy, so the clear and addAll calls below
                // change that copy and not the LiveData's list.
                fragment.adapter = AppListAdapter(
                    nonNullAppList.toMutableList(),
                    fragment.viewModel,
                    fragment.bottomSheet,
                    fragment.requireView().findViewById(R.id.rv_apps),
                    fragment.requireView().findViewById(R.id.fl_title_header)
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_apps)?.adapter =
                    fragment.adapter
            } else if (fragment.adapter!!.installedApps.size == nonNullAppList.size) {
                // The diff is calculated before installedApps is replaced, because the callback
                // compares the old list with the new one; the replacement comes before dispatch so
                // rebinding rows read the new data. An empty adapter list skips the update.
                fragment.adapter!!.run {
                    if (installedApps.isNotEmpty()) {
                        // Each entry is wrapped in a new AppInfo built from it.
                        val newList = nonNullAppList.map { AppInfo(it) }.toMutableList()
                        val result =
                            DiffUtil.calculateDiff(AppGridDiffCallback(installedApps, newList))
                        installedApps = newList
                        result.dispatchUpdatesTo(this)
                    }
                }
            } else {
                // An empty incoming list leaves the adapter's rows unchanged, even though the
                // sizes differ.
                fragment.adapter!!.run {
                    if (nonNullAppList.isNotEmpty()) {
                        val result =
                            DiffUtil.calculateDiff(AppGridDiffCallback(installedApps, nonNullAppList))
                        installedApps.clear()
                        installedApps.addAll(nonNullAppList)
                        result.dispatchUpdatesTo(this)
                    }
                }
            }

            // the first five entries are not indexed by the side bar
            val sortedList = if (nonNullAppList.size - 5 <= 0)
                // With five or fewer entries, for example exactly five, nothing can be indexed and
                // every letter tap finds no match.
                listOf<AppInfo>()
            else
                nonNullAppList.subList(5, nonNullAppList.size).sortedWith(SortKeyComparator(14))
            // The listener is replaced on each change, so it always captures this call's
            // sortedList.
            fragment.requireView().findViewById<SideBar>(R.id.sb_letter)
                .setLetterChangedListener { string ->
                    var firstLetterPositionList = listOf<Int>()
                    // The labelled run lets the first match leave the whole search; if no entry
                    // matches, the list becomes the single value -1.
                    run outer@ {
                        sortedList.forEachIndexed { index, appInfo ->
                            if (appInfo.firstLetter == string) {
                                // Adding 5 maps the sorted index back to a row after the skipped
                                // entries: a match at sorted index 2 scrolls to position 7.
                                firstLetterPositionList =
                                    firstLetterPositionList + index + 5
                                return@outer
                            }
                        }
                        firstLetterPositionList = listOf(-1)
                    }
                    val position = firstLetterPositionList.first()
                    // A result of -1 means no app name starts with the tapped letter, so the list
                    // does not scroll.
                    if (position >= 0) {
                        fragment.requireView().findViewById<RecyclerView>(R.id.rv_apps)
                            .scrollToPosition(position)
                    }
                }
            fragment.requireView().findViewById<SideBar>(R.id.sb_letter)
                .setTextView(fragment.requireView().findViewById(R.id.tv_side_bar_indicator))
        }
    }
}

/** The side-bar letter of an app: the first letter of its name, upper-cased. */
private val AppInfo.firstLetter: String?
    get() = name?.take(1)?.uppercase(Locale.ENGLISH)
