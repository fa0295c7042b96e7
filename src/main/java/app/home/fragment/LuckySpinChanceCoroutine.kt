/*
 * Sets the lucky-spin chance label to two colored parts: the given text, then the current click
 * level out of ten. A wrapper class exposes this as a suspend lambda taking a CoroutineScope, so
 * Java code can launch it.
 */
package app.home.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.datasource.AdStateStore
import lightsail.vpn.free.proxy.unblock.R

private suspend fun LuckyFragment.luckySpinChance(pastText: String) {
    val clickLevel = AdStateStore.getClickLevel()
    // The first span is white and the second orange, with two spaces between them; for example, a
    // click level of 3 after "Chance" shows "Chance" followed by "  3/10".
    val spannableString = SpannableStringBuilder()
        .append(
            pastText,
            ForegroundColorSpan(Color.parseColor("#FFFFFF")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        .append(
            "  $clickLevel/10",
            ForegroundColorSpan(Color.parseColor("#FFAE21")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    // Both calls are null-safe, so nothing happens if the view is gone.
    val chance = view?.findViewById<TextView>(R.id.tv_lucky_spin_chance)
    chance?.text = spannableString
}

/** The launchable form of luckySpinChance for Java callers (LuckyFragment). */
class LuckySpinChanceCoroutine(private val pastText: String, private val fragment: LuckyFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.luckySpinChance(pastText)
}
