package app.entercode.ui

import android.view.View
import unnamed.ClickDispatcher

/** The ClickDispatcher action codes the enter-code side screens bind their buttons to. */
object ClickPartial {
    const val feedback = 28
    const val nav = 33
    const val showTips = 34
    const val switchRecord = 35
    const val copyInviteCode = 36
    const val openNow = 37
    const val dismiss = 38
}

/** Routes this view's clicks to ClickDispatcher's action for target. A missing view binds nothing. */
fun View?.onClick(action: Int, target: Any) {
    this?.setOnClickListener(ClickDispatcher(action, target))
}
