/*
 * Runs one spin of the lucky wheel. A spin only happens while the giveaway flag is true. Each spin
 * draws a prize, rotates the wheel image toward that prize's segment and then clears the flag. A
 * press while the flag is false only flashes the chance text, and only at a high enough click
 * level. The prize odds depend on whether any ad queue holds a loaded ad.
 */
package app.home.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdsRepository
import app.analysis.AnalyticsLogger
import app.datasource.AdStateStore
import app.home.GiveawayRepository
import kotlin.random.Random
import lightsail.vpn.free.proxy.unblock.R

internal suspend fun spinRotateCoroutine(activity: LuckyFragment, chanceText: String) {
    // A spin clears this flag, so further presses fall to the else branch until the flag is set
    // again.
    if (GiveawayRepository.getInstance().isGiveawayDone.value == true) {
        activity.resetWatchVideoScale()
        val adsRepository = AdsRepository.getInstance()

        // Uniform draw from 1 to 100 inclusive.
        val random = Random.nextInt(100) + 1

        val hasAnyLoadedAd = hasAnyLoadedAd(adsRepository)

        // === Определяем приз (премиум часы) ===
        val chanceLevel = if (hasAnyLoadedAd) {
            // Cumulative thresholds give 5, 20, 25, 20, 15, 10 and 5 percent odds; for example,
            // random 30 passes the 25 check and fails the 50 check, giving 15.
            when {
                random <= 5  -> 5
                random <= 25 -> 10
                random <= 50 -> 15
                random <= 70 -> 20
                random <= 85 -> 30
                random <= 95 -> 50
                else         -> 100
            }
        } else {
            // нет загруженных реклам
            when {
                // Without a loaded ad, 80 percent of spins win nothing.
                random <= 80 -> 0
                random <= 90 -> 5
                random <= 95 -> 10
                else         -> 15
            }
        }

        // === Целевой индекс сегмента для приза ===
        val targetIndex = activity.chanceWeights[chanceLevel]
            ?: throw IllegalArgumentException("can not find the giveaway premium time")

        // поворот на разницу сегментов (по 45°) плюс 10 полных оборотов
        val currentIndex = (activity.chanceWeights.size + (targetIndex - activity.pendingSpins)) % activity.chanceWeights.size
        // With 8 entries, target 2 and pendingSpins 5, currentIndex is (8+2-5)%8 = 5, adding 225°.
        val startRotation = activity.view?.findViewById<ImageView>(R.id.iv_lucky_spin)?.rotation?.plus(currentIndex * 45) ?: 0f
        // The extra 3600° makes ten full turns before the wheel settles.
        val totalRotation = startRotation + 3600

        activity.view?.findViewById<ImageView>(R.id.iv_lucky_spin)?.animate()
            ?.rotation(totalRotation.toFloat())
            ?.setDuration(5000)
            ?.setInterpolator(androidx.interpolator.view.animation.LinearOutSlowInInterpolator())
            ?.withEndAction(IndexedRunnable(activity, chanceLevel))
            ?.start()

        // запоминаем текущий индекс
        activity.pendingSpins = targetIndex

        GiveawayRepository.getInstance().isGiveawayDone.value = false
        AnalyticsLogger.logCount("lottery_go")
    } else {
        if (AdStateStore.getClickLevel() >= 10) {
            // Alpha is reset to 1 because the previous fade left it at 0.
            activity.view?.findViewById<TextView>(R.id.tv_lucky_spin_chance_desc)?.alpha = 1f
            activity.view?.findViewById<TextView>(R.id.tv_lucky_spin_chance_desc)?.text = chanceText
            activity.view?.findViewById<TextView>(R.id.tv_lucky_spin_chance_desc)?.visibility = View.VISIBLE
            activity.view?.findViewById<TextView>(R.id.tv_lucky_spin_chance_desc)?.animate()?.alpha(0f)?.setStartDelay(3000)?.setDuration(1000L)?.start()
        }
    }
}

/**
 * A missing queue counts as nothing loaded.
 */
private fun hasLoadedAd(adsRepository: AdsRepository, primaryKey: Int): Boolean {
    val queue = adsRepository.adQueues[primaryKey]?.second ?: return false
    return adsRepository.nullIfEmpty(queue.filter { it.isLoaded() }) != null
}

/**
 * The fixed keys are checked first and the search stops at the first hit; extraKeys are then
 * scanned.
 */
private fun hasAnyLoadedAd(adsRepository: AdsRepository): Boolean {
    for (key in listOf(11, 21, 19, 22, 12, 17, 13, 23, 14, 24, 16)) {
        if (hasLoadedAd(adsRepository, key)) return true
    }
    return AdsRepository.extraKeys
        .map { adsRepository.adQueues[it] }
        .any { entry -> entry?.second?.any { it.isLoaded } == true }
}

/** spinRotateCoroutine as LuckyFragment's click action (chancesDescriptionAction), run when the GO press ends. */
class SpinRotateCoroutine(private val fragment: LuckyFragment, private val chanceText: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend () -> Unit {
    /**
     * Delegates to spinRotateCoroutine with the stored fragment and text.
     */
    override suspend fun invoke() = spinRotateCoroutine(fragment, chanceText)
}
