/*
 * Hands a RecordSaveTask for packageName to the data repository's executor, so invoke returns
 * without waiting for the record to be saved.
 */
package app.home.repository

import unnamed.RecordSaveTask

/**
 * HomeViewModel.updateUsingCount 中启动的协程：在数据仓库的执行器上提交记录任务。
 */
internal class UpdateUsingCountCoroutine(
    private val viewModel: HomeViewModel,
    private val packageName: String,
) {
    fun invoke() {
        val repo = viewModel.dataRepository
        repo.executor().execute(RecordSaveTask(0, repo, packageName))
    }
}
