/*
 * Launches the given package from the holder, passing whether the adapter's bottom sheet is
 * animating, or false when there is no sheet.
 */
package app.connection.ui

class AppDismissCoroutineTwo internal constructor(
    private val adapter: AppListAdapter,
    private val data: AppListAdapter.AppsViewHolder,
    private val packageName: String,
) {
    suspend operator fun invoke() {
        val touch = adapter.bottomSheet?.run {
            isAnimating()
        } ?: false
        data.launchApp(data, packageName, touch)
    }
}
