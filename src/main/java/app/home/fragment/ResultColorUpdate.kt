/*
 * Shows a success or failure result on adapter item 2.
 */
package app.home.fragment

import android.graphics.Color

/**
 * 第 2 项显示结果文案的 action：success=true 为白色 "success"，false 为 #FFA1A1 的 "failure"
 */
internal class ResultColorUpdate(
    private val fragment: CheckConnectionFragment2,
    private val success: Boolean
) {
    operator fun invoke() {
        // No adapter yet means no update.
        val adapter = fragment.adapter ?: return
        // Text and colour go in the eighth and ninth arguments after the index; the remaining
        // arguments are null.
        adapter.updateItem(
            2,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            if (success) "success" else "failure",
            Color.parseColor(if (success) "#FFFFFF" else "#FFA1A1"),
            null,
            null
        )
    }
}
