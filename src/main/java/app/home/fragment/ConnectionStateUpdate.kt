package app.home.fragment

import android.graphics.Color

/**
 * 第 2 项的连接状态类型（normal 为 2，否则为 3）与结果文案一起更新的 action
 * @param success true 白色 "success"，false #FFA1A1 的 "failure"
 */
internal class ConnectionStateUpdate(
    private val fragment: CheckConnectionFragment2,
    private val normal: Boolean,
    private val success: Boolean
) {
    operator fun invoke() {
        val adapter = fragment.adapter ?: return
        // The type slot gets 2 when normal and 3 otherwise. The text and color follow the same
        // success rule as ResultColorUpdate.
        adapter.updateItem(
            2,
            if (normal) 2 else 3,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            if (success) "success" else "failure",
            Color.parseColor(if (success) "#FFFFFF" else "#FFA1A1")
        )
    }
}
