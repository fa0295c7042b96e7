package com.miderex.lightsail.ui

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeAnimUtils
import app.home.HomeViewModel
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The home connection sequence as StartView3 drives it. The shared state (the running animator
 * set and progress job, the loaded rocket-man and meteor movies, the step count, the rocket man's
 * heights) is HomeAnimUtils', which HomeFragment drives too, so both stop each other's runs.
 */
object HomeConnectAnimator {

    var animatorSet: AnimatorSet?
        get() = HomeAnimUtils.animatorSet
        set(value) { HomeAnimUtils.animatorSet = value }

    var progressJob: Job?
        get() = HomeAnimUtils.connectJob
        set(value) { HomeAnimUtils.connectJob = value }

    /** man.svga, loaded by BackVideoCallback. */
    val rocketManVideo: SVGAVideoEntity?
        get() = HomeAnimUtils.svgaPlayerA

    /** meteor.svga, loaded by FrontVideoCallback. */
    val meteorVideo: SVGAVideoEntity?
        get() = HomeAnimUtils.svgaPlayerB

    /** Where the rocket man rests above his start, his jumping height. */
    val rocketManTranslationY: Float
        get() = -HomeAnimUtils.jumpingHeight

    val shadowTranslationY: Float
        get() = HomeAnimUtils.shadowHideHeight

    val progressStep: Int
        get() = HomeAnimUtils.processStepCount

    /**
     * Moves the bar from start to end in equal steps over duration, and scrolls the step list to
     * the step (of steps) the progress has reached.
     */
    suspend fun runConnectionProgress(
        progressBar: ProgressBar, start: Int, end: Int, steps: Int, duration: Long,
        viewModel: HomeViewModel, recyclerView: RecyclerView
    ) {
        progressBar.max = end
        val span = end - start
        if (span <= 0) {
            progressBar.progress = end
            return
        }
        val stepDelay = duration / span
        var shownStep = -1
        for (progress in start..end) {
            progressBar.progress = progress
            val step = (progress - start) * steps / span
            if (step != shownStep) {
                shownStep = step
                recyclerView.smoothScrollToPosition(step)
            }
            delay(stepDelay)
        }
    }

    suspend fun showConnectionProcess(
        context: Context, processView: SVGAImageView, processTitleView: AppCompatTextView,
        luckySpinParent: View, viewModel: HomeViewModel
    ) = HomeAnimUtils.runConnectionAnimation(context, processView, processTitleView, luckySpinParent, viewModel)
}
