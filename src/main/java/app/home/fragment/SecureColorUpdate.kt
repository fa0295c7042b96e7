/*
 * Marks adapter item 2 as secure in white; skipped when no adapter exists.
 */
package app.home.fragment

import android.graphics.Color

/**
 * 更新 VPN 服务状态时把第 2 项标记为 "secure" 并设为白色的 action
 */
internal class SecureColorUpdate(
    private val fragment: CheckConnectionFragment2
) {
    operator fun invoke() {
        val adapter = fragment.adapter ?: return
        // Text is the fourth argument after the index, the white colour the seventh, the rest
        // null.
        adapter.updateItem(
            2,
            null,
            null,
            null,
            "secure",
            null,
            null,
            Color.parseColor("#FFFFFF"),
            null,
            null,
            null,
            null
        )
    }
}
