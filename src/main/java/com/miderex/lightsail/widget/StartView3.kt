/*
 * Draws and animates a round start/stop button as a RelativeLayout, and runs a small state machine
 * over the integer codes in the companion object. Touches in dispatchTouchEvent, and results from
 * outside through onConnectResult and onStopResult, all go through transitionState. It starts and
 * cancels ValueAnimators that init builds once; their update callbacks and the helper listeners
 * write shared fields (scale matrices, alphas, text, offsets) and call postInvalidate. onDraw then
 * reads those fields to paint three offscreen layers: halo and earth, circle-clipped textures and
 * planet face, then the label. The constructor must finish with a context and attrs before any
 * transition runs, because the animators and paths are lateinit; the resume transition also drives
 * the hosting HomeFragment's connection animation.
 */
package com.miderex.lightsail.widget

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.withRotation
import androidx.core.graphics.withScale
import androidx.core.graphics.withTranslation
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.datasource.AdStateStore
import app.config.CosineInterpolator as JumpInterpolator
import com.miderex.lightsail.ui.HomeConnectAnimator
import app.home.ImageFadeInListener
import app.home.LayoutFadeInListener
import app.home.SvgaFadeInListener
import app.home.SvgaLoopListener as SvgaRotationListener
import app.home.SvgaStartListener
import app.home.SvgaStopListener
import app.home.ViewFadeInListener
import app.home.ui.fragment.HomeFragment
import app.widget.anim.*
import app.widget.anim.StopTextListener as BoostingTextListener
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.collect
import com.opensource.svgaplayer.SVGAImageView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

/**
 * Implements CoroutineScope so init can launch the pressChannel collector without an outside
 * scope.
 */
class StartView3(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0), CoroutineScope {
    /**
     * Horizontal width of the touch band and width of the dot view; init reads it from styleable
     * index 1, the same index gradientScale reads.
     */
    var gradientTrack = 0f
    /**
     * Height of the dot view; one seventh of it is both the dot view's top margin and the gap that
     * startPlaneFlight adds to its y values.
     */
    @JvmField var gradientScale = 0f
    /**
     * Pixel width of texture 1, copied from its bounds in init and used for the two ratios below.
     */
    @JvmField var texture1Width = 0
    @JvmField var texture2Width = 0
    /**
     * Share of the combined strip width (texture1 + texture2 + texture1) at which each texture
     * hand-off happens; with widths 300 and 930, texture1Ratio is 300/1530 ≈ 0.196 and
     * texture2Ratio is 1230/1530 ≈ 0.804.
     */
    var texture1Ratio = 0f
    var texture2Ratio = 0f
    /**
     * Circle of radius buttonRadius times the current press scale, centered in the view; onDraw
     * clips the texture layer to it, and setClipPath rebuilds it.
     */
    lateinit var path: Path
    /**
     * Arc traced around the middle circle; updateDotPath rebuilds it on every draw before it is
     * used as a clip.
     */
    lateinit var dotPath: Path
    /**
     * Route for the plane, built once by startPlaneFlight after the first laid-out draw.
     */
    lateinit var planePath: Path
    /**
     * Half of the real button size dimension; the unscaled radius of the clip circle.
     */
    var buttonRadius = 0f
    /**
     * Bounds of the band, centered on half the display width rather than on this view; ACTION_DOWN
     * outside them returns false and the view gets no more of that gesture.
     */
    var leftBound = 0f
    var rightBound = 0f
    var meteorDrawable: Drawable? = null
    /**
     * Each animator below is created once in init and reused; transitionState starts, cancels,
     * pauses or resumes them by field.
     */
    lateinit var start2PressedAnim: ValueAnimator
    lateinit var pressed2StartAnim: ValueAnimator
    lateinit var pressed2StartAnim2: ValueAnimator
    /**
     * Alpha of the meteor drawable, set to 1 - fraction while going to the stopped look; onDraw
     * skips the meteor entirely at 0.
     */
    var meteorAlpha = 0f
    lateinit var pressed2ConnectingAnim: ValueAnimator
    lateinit var pressed2ConnectingAnim2: ValueAnimator
    lateinit var connecting2StopAnim: ValueAnimator
    lateinit var stop2PressedAnim: ValueAnimator
    lateinit var pressed2StopAnim: ValueAnimator
    lateinit var delayTextAnim: ValueAnimator
    lateinit var textAnim: ValueAnimator
    lateinit var textAnim2: ValueAnimator
    /**
     * Fraction of the boosting cycle (0.375) at which the third hand-off happens; set when
     * stop2BoostingAnim is built.
     */
    var transferFrame3Ratio = 0f
    lateinit var stop2BoostingAnim: ValueAnimator
    @JvmField var dotAlphaAnim: ValueAnimator? = null
    var textureDrawable1: Drawable? = null
    var textureDrawable2: Drawable? = null
    /**
     * The color arrays are kept so later calls overwrite their entries in place and hand the same
     * array back to setColors.
     */
    var secondGradientDrawable: GradientDrawable? = null
    var secondGradientColors: IntArray? = null
    var thirdGradientDrawable: GradientDrawable? = null
    var thirdGradientColors: IntArray? = null
    var earthLightDrawable: Drawable? = null
    var earthDarkDrawable: Drawable? = null
    /**
     * Alpha of the light earth drawable, 255 * (1 - alpha) from setStartButtonGradientDrawable:
     * alpha 0 gives 255 and only the light earth is painted, alpha 1 gives 0 and only the dark one
     * is painted, anything between cross-fades the light one over the dark.
     */
    var gradientAlpha = 0
    /**
     * Current code from the companion object; transitionState writes it last, after its branch has
     * run.
     */
    @JvmField var state = DEFAULT_STATE
    /**
     * Set to true by dispatchTouchEvent when a release counts as a tap, and read by the
     * pressed-to-default branch of transitionState to decide whether to post
     * StartViewNotifyRunnable.
     */
    var aNewStart = false
    lateinit var planePathAnim: ValueAnimator
    var isResumed = false
    @JvmField var listener: StartViewListener? = null
    var planetEyeDrawable: Drawable? = null
    var planetEyeDrawable2: Drawable? = null
    var planetNoseDrawable: Drawable? = null
    /**
     * Horizontal shift of texture 1 inside the clip circle, written by the frame listeners while
     * the earth scrolls.
     */
    @JvmField var textureOffset1 = 0f
    /**
     * Only the x and y scale entries (indices 0 and 4) of these matrices are ever read; onDraw
     * applies them as a canvas scale about the view center.
     */
    @JvmField val bgGradientMatrix = Matrix()
    val textMatrix = Matrix()
    val meteorMatrix = Matrix()
    @JvmField val haloMatrix = Matrix()
    /**
     * Label alpha multiplier from 0 to 1; onDraw turns it into textPaint.alpha, and
     * applyConnectedState ramps it.
     */
    var textAlpha = 1f
    var haloAlpha = 1f
    /**
     * Resting alpha of texture 1; the connected look raises it to 1, and the start look puts it
     * back.
     */
    val texture1AlphaOrigin = 0.4f
    var texture1Alpha = texture1AlphaOrigin

    /**
     * Scratch buffer for Matrix.getValues that all draw sections share; a section that doesn't
     * refill it reads whatever the previous section left there.
     */
    val matrixValues = FloatArray(9)

    @JvmField var text: CharSequence = ""
    var textColor = Color.WHITE
    /** Colour of the button's inner circle; StartViewColorListener sets it. */
    var innerCircleColor = Color.WHITE
    /**
     * Glow color for the label's shadow layer in onDraw.
     */
    var shadowColor = Color.parseColor("#E95D2A")
    var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var textBounds = Rect()
    /**
     * Random starting percent, 60 to 79 inclusive, since Random.nextInt(20) yields 0..19.
     */
    var ringSize = Random.nextInt(20) + 60

    /**
     * Captured once at construction; the resume transition passes it as the start value of the
     * connection progress bar.
     */
    var progressStart = ringSize
    /** Connecting percent shown so far, counted up to randomDelay (60..69) while connecting. */
    @JvmField var elapsedFrames = 0
    @JvmField var randomDelay = 0
    /** State of the Java animator helpers (connecting and boosting loops, press, plane flight). */
    @JvmField var reversed = false
    @JvmField var timeoutReached = false
    @JvmField var progressAngle = 0f
    @JvmField var isStartAnimating = false
    @JvmField var isRunning = false
    @JvmField var scale = 1f
    @JvmField var pressScale = 1f
    @JvmField var offset = 0f
    @JvmField var animProgress = 0f
    @JvmField var pressing = false
    @JvmField var haloProgress = 0f
    @JvmField var ringProgress = 0f
    @JvmField var radius = 0f
    @JvmField var innerRadius = 0f
    @JvmField var outerRadius = 0f
    @JvmField val ringMatrix = Matrix()
    @JvmField var shiningPending = false

    /**
     * Amount the button shrinks when pressed; scales move between 1 and
     * pressed2SmallFactorContract (1 - 0.15 = 0.85).
     */
    val pressed2SmallFactor = 0.15f
    var isPressEnabled = true
    val pressed2SmallFactorContract = 0.85f
    /**
     * Reset whenever a connect starts, so helpers can measure how long connecting has lasted.
     */
    @JvmField var connectStartTime = System.currentTimeMillis()
    var firstRun = true
    val argbEvaluator = ArgbEvaluator()
    /**
     * Fallback distance in pixels; init replaces it with the platform's scaled touch slop.
     */
    var touchSlop = 50
    var touchTime = System.currentTimeMillis()
    /**
     * Taps on a pressed button are emitted here, and the collector launched in init turns each one
     * into a pressed-to-default transition with doDelay set; replay = 1 keeps the latest value for
     * a collector that subscribes late.
     */
    var pressChannel: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 1)
    var planetPath = Path()
    /**
     * Used as both the x and the y of the planet path's start point, so 300 gives (310, 380).
     */
    var planetBaseY = 300
    /**
     * Six-digit RGB strings with no alpha; setStartButtonSecondDrawable puts a two-digit alpha in
     * front to form #AARRGGBB.
     */
    val grayColorHex = "7e7e5e"
    val orangeColorHex = "ff9759"
    /**
     * onDraw calls startPlaneFlight on every frame; the compare-and-set lets only the first call
     * after layout build the path and animator.
     */
    val planeStarted = AtomicBoolean(false)

    /**
     * Sends a connecting or stopped button back to the start look through the matching
     * transitionState branch; any other state is left unchanged.
     */
    fun resetState() {
        when (state) {
            STAGE_CONNECTING -> {
                transitionState(0, state)
            }

            STAGE_STOPPED -> {
                transitionState(0, state)
            }
        }
    }

    /**
     * Loads the two eyes (80x80 px, the same resource) and the nose once each, then rebuilds
     * planetPath on every call: it starts at (planetBaseY + 10, planetBaseY + 80), adds a
     * quadratic curve and two relative lines, and is then closed.
     */
    private fun setPlanetEyeDrawable(alpha: Float) {

        if (planetEyeDrawable == null) {
            planetEyeDrawable = context.getDrawable(R.drawable.ic_planet_eye)
            planetEyeDrawable?.setBounds(0, 0, 80, 80)
        }
        if (planetEyeDrawable2 == null) {
            planetEyeDrawable2 = context.getDrawable(R.drawable.ic_planet_eye)
            planetEyeDrawable2?.setBounds(0, 0, 80, 80)
        }
        if (planetNoseDrawable == null) {
            planetNoseDrawable = context.getDrawable(R.drawable.ic_planet_nose)
            //这里指定了小行星鼻子图标的大小
            planetNoseDrawable?.setBounds(0, 0, 55, 28)
        }
        planetPath.reset()
        planetPath.moveTo(planetBaseY + 10f, planetBaseY + 80f)
        planetPath.rQuadTo(50f, 50f, 90f, 80f)
        planetPath.rLineTo(90f, 150f)
        planetPath.rLineTo(10f, 150f)
        planetPath.close()
        postInvalidate()
    }

    /**
     * Loads the light and dark earth drawables once, both sized to the real button size, then sets
     * gradientAlpha from the given alpha so onDraw cross-fades them.
     */
    private fun setStartButtonGradientDrawable(alpha: Float) {
        if (earthLightDrawable == null) {
            earthLightDrawable = context.getDrawable(R.drawable.bg_home_earth_light)
            val realSize =
                context.resources.getDimension(R.dimen.home_start_view_real_button_size).toInt()
            earthLightDrawable?.setBounds(0, 0, realSize, realSize)
        }
        if (earthDarkDrawable == null) {
            earthDarkDrawable = context.getDrawable(R.drawable.bg_home_earth_dark)
            val realSize =
                context.resources.getDimension(R.dimen.home_start_view_real_button_size).toInt()
            earthDarkDrawable?.setBounds(0, 0, realSize, realSize)
        }
        gradientAlpha = ((1 - alpha) * 255).toInt()
        postInvalidate()
    }

    /**
     * Recolors the middle circle to a blend of the start and end colors; alpha 0 and 1 return the
     * endpoints directly, and other values go through ArgbEvaluator, which blends each ARGB
     * channel linearly, so alpha 0.5 lands halfway in every channel.
     */
    private fun setStartButtonSecondDrawable(alpha: Float) {
        // Integer.toHexString(0xdd) gives "dd" and 0x40 gives "40", so each string becomes an
        // eight-digit #AARRGGBB color.
        val startColor = Color.parseColor(
            "#" + Integer.toHexString(0xdd) + grayColorHex
        )
        val endColor = Color.parseColor(
            "#" + Integer.toHexString(0x40) + orangeColorHex
        )
        // ArgbEvaluator.evaluate returns Any, so the whole when expression is cast back to Int.
        val colorVal = when (alpha) {
            0f -> startColor
            1f -> endColor
            else -> argbEvaluator.evaluate(alpha, startColor, endColor)
        } as Int
        // The first call creates an oval sized to the middle circle dimension, with a two-stop
        // gradient of the same color, so it fills with one flat color; its bounds come from that
        // size through intrinsicWidth and intrinsicHeight.
        if (secondGradientDrawable == null) {
            secondGradientDrawable = GradientDrawable()
            val realSize =
                resources.getDimension(R.dimen.home_start_view_real_button_middle_circle_size)
            secondGradientDrawable?.setShape(GradientDrawable.OVAL)
            secondGradientDrawable?.setSize(realSize.toInt(), realSize.toInt())
            //设置渐变方向为左上到右下
            secondGradientDrawable?.orientation = GradientDrawable.Orientation.TL_BR
            secondGradientColors = intArrayOf(colorVal, colorVal)
            secondGradientDrawable?.setColors(secondGradientColors)
            secondGradientDrawable?.setBounds(
                0,
                0,
                (secondGradientDrawable?.intrinsicWidth ?: 0),
                (secondGradientDrawable?.intrinsicHeight ?: 0)
            )
        } else {
            // Later calls overwrite both stops in the kept array, mutate so the change doesn't
            // reach other users of the drawable's state, and pass the array again so the gradient
            // is rebuilt.
            secondGradientColors?.let { yColors -> yColors[0] = colorVal }
            secondGradientColors?.let { yColors -> yColors[1] = colorVal }
            secondGradientDrawable?.mutate()
            secondGradientDrawable?.setColors(secondGradientColors)
        }
        postInvalidate()
    }


    /**
     * Creates texture 1 at the real button size on first use; visibility only switches its alpha
     * between 0 and 255.
     */
    private fun setStartButtonTextureDrawable1(isVisible: Boolean) {
        if (textureDrawable1 == null) {
            textureDrawable1 = context.getDrawable(R.drawable.bg_home_earth_texture1)
            val realSize =
                resources.getDimension(R.dimen.home_start_view_real_button_size).toInt()
            textureDrawable1?.setBounds(0, 0, realSize, realSize)
        }
        textureDrawable1?.alpha = if (isVisible) 255 else 0
        postInvalidate()
    }


    /**
     * Creates texture 2 as wide as 3.0992367 button heights; a 262 px button gives bounds of 812 x
     * 262.
     */
    private fun setStartButtonTextureDrawable2(isVisible: Boolean) {
        if (textureDrawable2 == null) {
            textureDrawable2 = context.getDrawable(R.drawable.bg_home_earth_texture2)
            val realSize =
                resources.getDimension(R.dimen.home_start_view_real_button_size)
            // texture2 is about 3.1 times as wide as it is high
            val realWidth = 3.0992367f * realSize
            textureDrawable2?.setBounds(0, 0, realWidth.toInt(), realSize.toInt())
        }
        textureDrawable2?.alpha = if (isVisible) 255 else 0
        postInvalidate()
    }


    /**
     * Creates or recolors the outer halo as a radial gradient whose radius is half the outer
     * circle size, so it reaches the oval's edge; when not visible, every stop becomes
     * transparent.
     */
    private fun setStartButtonThirdDrawable(isVisible: Boolean) {
        val white = if (isVisible) Color.parseColor("#fdff77") else Color.TRANSPARENT
        val lineColor = if (isVisible) Color.parseColor("#fdff77") else Color.TRANSPARENT
        val lineMidColor = if (isVisible) Color.parseColor("#07fdff77") else Color.TRANSPARENT
        if (thirdGradientDrawable == null) {
            thirdGradientDrawable = GradientDrawable()
            val realSize =
                resources.getDimension(R.dimen.home_start_view_real_button_outer_circle_size)
            thirdGradientDrawable?.setShape(GradientDrawable.OVAL)
            thirdGradientDrawable?.setSize(realSize.toInt(), realSize.toInt())
            thirdGradientDrawable?.gradientType = GradientDrawable.RADIAL_GRADIENT
            thirdGradientDrawable?.gradientRadius = realSize / 2
            thirdGradientColors = intArrayOf(white, lineColor, lineMidColor)
            thirdGradientDrawable?.setColors(thirdGradientColors)
        } else {
            thirdGradientColors?.let { xColors -> xColors[0] = white }
            thirdGradientColors?.let { xColors -> xColors[1] = lineColor }
            thirdGradientColors?.let { xColors -> xColors[1] = lineMidColor }
            thirdGradientDrawable?.mutate()
            thirdGradientDrawable?.setColors(thirdGradientColors)
        }
        // Bounds are reset from the intrinsic size on every call, and onDraw centers the halo
        // using those sizes.
        thirdGradientDrawable?.setBounds(
            0,
            0,
            (thirdGradientDrawable?.intrinsicWidth ?: 0),
            (thirdGradientDrawable?.intrinsicHeight ?: 0)
        )
        postInvalidate()
    }

    /**
     * Holds only the main dispatcher, so coroutines launched from this scope run on the UI thread,
     * where transitionState and the animators must run.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Rebuilds the clip circle at the view center; a 240 px button pressed to scale 0.85 gives a
     * radius of 102 px. Before layout, width and height are 0, so the circle sits at the origin
     * until onLayout calls this again.
     */
    private fun setClipPath(scale: Float) {
        path.reset()
        path.addCircle(
            width / 2f,
            height / 2f,
            buttonRadius * scale,
            Path.Direction.CW
        )
        path.close()
    }

    fun setListener(listener: StartViewListener) {
        this.listener = listener
    }

    /**
     * Builds the plane's route and animator once, after the view has a size; it doesn't start the
     * animator, which the stopped-to-boosting transition does.
     */
    fun startPlaneFlight() {
        if (width == 0 || height == 0) {
            return
        }
        if (!planeStarted.compareAndSet(false, true)) {
            return
        }
        planePath.reset()

        // Matches the divisor in init that gives the dot view's top margin, so y values here line
        // up with the dot view's top.
        val gap = 7f

        // Quarter and three-quarter heights of the dot view, minus half the plane height, because
        // translation moves the plane's top-left corner and not its center.
        val yTop = (gradientScale / gap + ivDotDot.height / 4f) - ivPlane.height / 2
        val yBottom = (gradientScale / gap + ivDotDot.height * 3 / 4f) - ivPlane.height / 2

        // fly in from the left, circle around the dots and fly back out
        planePath.moveTo(0f - ivPlane.width, yTop)
        // The plane flies from just off the left edge to where its left edge sits half a plane
        // width left of center.
        planePath.lineTo(width / 2f - ivPlane.width / 2, yTop)
        // Half an oval the width of the dot view, starting at 270° (the top) and sweeping 180°
        // clockwise to the bottom; the oval is shifted left by half a plane width for the same
        // corner reason as the y values.
        planePath.arcTo(
            width / 2f - ivDotDot.width / 2 - ivPlane.width / 2,
            yTop,
            width / 2f + ivDotDot.width / 2 - ivPlane.width / 2,
            yBottom,
            270f,
            180f,
            true
        )
        planePath.lineTo(0f - ivPlane.width, yBottom)
        // ObjectAnimator.ofFloat with two property names and a path sets translationX and
        // translationY together from each point on the path; the Ref holders are shared so the
        // update listener and the visibility listener see the same values.
        planePathAnim = ObjectAnimator.ofFloat(ivPlane, "translationX", "translationY", planePath).apply {
            duration = 4000
            val maxTranslationX = Ref.FloatRef()
            val direction = Ref.IntRef()
            interpolator = PlaneInterpolator()
            val firstReverse = Ref.BooleanRef()
            addUpdateListener(PlaneAnimationUpdater(this@StartView3, maxTranslationX, direction))
            addListener(PlaneVisibilityListener(this@StartView3, maxTranslationX, firstReverse))

            addListener(PlaneJetHideListener(this@StartView3))
        }
    }


    /**
     * Frame bookkeeping: drawCount counts the frames since fpsWindowStart, and the window restarts
     * once more than a second has passed.
     */
    var drawTime = 0L
    var drawCount = 0
    var fpsWindowStart = -1L
    /**
     * Start at texture 1's width (set in init), which puts texture 2's left edge on texture 1's
     * right edge while textureOffset1 is 0.
     */
    @JvmField var textureOffset2 = 0f
    @JvmField var planetOffsetX = 0f
    @JvmField var meteorRotation = 0f
    /**
     * Positions of the current gesture's down event and its latest event, used for the tap
     * distance test.
     */
    var downX = 0f
    var downY = 0f
    var lastX = 0f
    var lastY = 0f

    /**
     * Child views created and added in init: the rotating dot ring, the plane, and its jet trail.
     */
    lateinit var ivDotDot: AppCompatImageView
    lateinit var ivPlane: AppCompatImageView
    lateinit var ivPlaneJet: AppCompatImageView

    /**
     * Handles touches here rather than in onTouchEvent, so the state machine sees every event
     * before the children, and returns true for events it doesn't reject.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // event can't be null inside a branch that matched its actionMasked, so the
                // non-null assertion holds.
                if (event!!.x < leftBound || event.x > rightBound) return false
                touchTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
                // Only the start look (press) and the stopped or finished look (cancel) react to a
                // down; connecting, boosting and resume return false and ignore the gesture.
                when (state) {
                    DEFAULT_STATE -> {
                        transitionState(STAGE_PRESSED, state)
                    }

                    STAGE_STOPPED, STAGE_FINISHED -> {
                        transitionState(STAGE_CANCELED, state)
                    }

                    else -> {
                        return false
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                lastX = event!!.x
                lastY = event.y
                // Straight-line distance from the down point; for a down at (500, 300) and an up
                // at (504, 303) it is 5 px, which counts as a tap if it is within the touch slop
                // and happens within 200 ms.
                val distance = sqrt(((downX - lastX) * (downX - lastX) + (downY - lastY) * (downY - lastY)).toDouble())
                // a short tap without moving counts as a click
                if ((state == STAGE_PRESSED || state == STAGE_CANCELED) && distance <= touchSlop && System.currentTimeMillis() - touchTime < 200) {
                    isResumed = true
                    when (state) {
                        STAGE_PRESSED -> {
                            // A tap on the pressed button goes through pressChannel; its collector
                            // moves to the start look with doDelay true, and since isResumed is
                            // now true, StartViewNotifyRunnable runs 150 ms later.
                            pressChannel.tryEmit(true)
                        }

                        STAGE_CANCELED -> {
                            transitionState(STAGE_FINISHED, state)
                        }
                    }
                } else {
                    // A drag or a long hold undoes the press: pressed goes back to the start look
                    // without a notification, and canceled goes back to stopped.
                    isResumed = false
                    when (state) {
                        STAGE_PRESSED -> {
                            transitionState(DEFAULT_STATE, state)
                        }

                        STAGE_CANCELED -> {
                            transitionState(STAGE_STOPPED, state)
                        }
                    }
                }
            }

            // Move only updates the latest position; the tap test runs on up or cancel.
            MotionEvent.ACTION_MOVE -> {
                lastX = event!!.x
                lastY = event.y
                val distance = sqrt(((downX - lastX) * (downX - lastX) + (downY - lastY) * (downY - lastY)).toDouble())
            }
        }
        // Passed on to children after the state handling, but the result is ignored and true is
        // returned.
        super.dispatchTouchEvent(event)
        return true
    }

    @JvmOverloads
    fun transitionState(newState: Int, oldState: Int = state, doDelay: Boolean = false) {
        // Matches the (newState, oldState) pair against a fixed list; a pair that isn't listed
        // runs nothing, but state still becomes newState at the end. The opposite animator is
        // cancelled before each start, so two animators never write the same matrices at once.
        if (newState == STAGE_PRESSED && oldState == DEFAULT_STATE) {
            pressed2StartAnim.cancel()
            start2PressedAnim.start()
        } else if (newState == DEFAULT_STATE && oldState == STAGE_PRESSED) {
            start2PressedAnim.cancel()
            pressed2StartAnim.start()
            if (isResumed && doDelay) {
                Handler(Looper.getMainLooper()).postDelayed(StartViewNotifyRunnable(this), 150)
            }
            isResumed = false
        } else if (newState == STAGE_CONNECTING && oldState == STAGE_PRESSED) {
            pressed2ConnectingAnim.start()
            connectStartTime = System.currentTimeMillis()
            listener?.let { it.onReleased() }
            Handler(Looper.getMainLooper()).postDelayed(StartViewFinishTask(this), 150)
        } else if (newState == STAGE_STOPPED && oldState == STAGE_CONNECTING) {
            connecting2StopAnim.cancel()
        } else if (newState == STAGE_CANCELED && oldState == STAGE_STOPPED) {
            haloAlpha = 1f
            haloMatrix.setScale(haloAlpha, haloAlpha)
            stop2PressedAnim.start()
            connecting2StopAnim.cancel()
        } else if (newState == STAGE_STOPPED && oldState == STAGE_CANCELED) {
            stop2PressedAnim.cancel()
            pressed2StopAnim.start()
        } else if (newState == DEFAULT_STATE && oldState == STAGE_CANCELED) {
            stop2PressedAnim.cancel()
            pressed2StartAnim.start()
            post(StartAnimRunnable(this))
        } else if (newState == STAGE_FINISHED && oldState == STAGE_CANCELED) {
            stop2PressedAnim.cancel()
            pressed2StopAnim.start()
            Handler(Looper.getMainLooper()).postDelayed(StartCallbackRunnable(this), 150)
        } else if (newState == DEFAULT_STATE && oldState == STAGE_FINISHED) {
            connecting2StopAnim.cancel()
            meteorAlpha = 0f
            textAlpha = 1f
            text = context.getText(R.string.start_view_button_start)
            setStartButtonGradientDrawable(0f)
            setStartButtonSecondDrawable(0f)
            texture1Alpha = texture1AlphaOrigin
            post(StartCompleteRunnable(this))
        } else if (newState == DEFAULT_STATE && oldState == STAGE_CONNECTING) {
            pressed2ConnectingAnim.cancel()
            pressed2ConnectingAnim2.cancel()
            textAnim.cancel()
            textAnim2.cancel()
            pressed2StartAnim2.start()
            meteorAlpha = 0f
            textAlpha = 1f
            text = context.getText(R.string.start_view_button_start)
        } else if (newState == STAGE_STOPPED && oldState == DEFAULT_STATE) {
            texture1Alpha = 1f
            setStartButtonGradientDrawable(1f)
            setStartButtonSecondDrawable(1f)
            text = context.getText(R.string.start_view_button_stop)
        } else if (newState == STAGE_CONNECTING && oldState == STAGE_STOPPED) {
            haloAlpha = 1f
            haloMatrix.setScale(haloAlpha, haloAlpha)
            connecting2StopAnim.cancel()
            texture1Alpha = texture1AlphaOrigin
            setStartButtonSecondDrawable(0f)
            setStartButtonGradientDrawable(0f)
            pressed2ConnectingAnim.start()
        } else if (newState == DEFAULT_STATE && oldState == STAGE_STOPPED) {
            connecting2StopAnim.cancel()
            pressed2ConnectingAnim2.cancel()
            text = context.getText(R.string.start_view_button_start)
            textAlpha = 1f
            textColor = Color.WHITE
            texture1Alpha = texture1AlphaOrigin
            setStartButtonGradientDrawable(0f)
            setStartButtonSecondDrawable(0f)
        } else if (newState == STAGE_CONNECTING && oldState == DEFAULT_STATE) {
            connectStartTime = System.currentTimeMillis()
            pressed2StartAnim2.cancel()
            Handler(Looper.getMainLooper()).postDelayed(ConnectingDelayRunnable(this), 50L)
        } else if (newState == STAGE_BOOSTING && oldState == STAGE_STOPPED) {
            stop2BoostingAnim.start()
            planePathAnim.start()
        } else if (newState == STAGE_RESUME && oldState == STAGE_CONNECTING) {
            pressed2ConnectingAnim2.pause()
            listener?.let { startListener ->
                val start = progressStart
                val fragment = FragmentManager.findFragment<HomeFragment>(this)
                val appContext = AdStateStore.context
                val viewModel = fragment.viewModel
                val root = fragment.view
                val moon: View = root?.findViewById(R.id.sv_connect)!!
                val scaleMoon: View = root.findViewById(R.id.iv_moon)!!
                val moonCover: View = root.findViewById(R.id.moon_cover)!!
                val locationGroup: View = root.findViewById(R.id.rl_choose_location)!!
                val quickLauncher: View = root.findViewById(R.id.bsl_home_bottom_sheet)!!
                val rocketMan: SVGAImageView = root.findViewById(R.id.siv_rocket_man)!!
                val meteorView: SVGAImageView = root.findViewById(R.id.siv_meteor_bg)!!
                val processView: SVGAImageView = root.findViewById(R.id.siv_process2)!!
                val processTitleView: AppCompatTextView = root.findViewById(R.id.tv_connection_process_title)!!
                val manShadow: AppCompatImageView = root.findViewById(R.id.iv_rocket_man_shadow)!!
                val progressParent: ConstraintLayout = root.findViewById(R.id.cl_connection_process)!!
                val connectDescription: TextView = root.findViewById(R.id.tv_connect_description)!!
                val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
                val luckySpinParent: View = root.findViewById(R.id.cl_lucky_spin)!!

                val moonHideStart =
                    appContext.resources.getDimension(R.dimen.home_connection_moon_hide_height_anim_start)
                val moonHide = appContext.resources.getDimension(R.dimen.home_connection_moon_hide_height)
                val screenWidth = appContext.resources.displayMetrics.widthPixels
                val screenHeight = appContext.resources.displayMetrics.heightPixels
                // Stops any previous run of the shared scene and its progress job, so a second
                // resume doesn't stack animators on the same views.
                HomeConnectAnimator.animatorSet?.cancel()
                HomeConnectAnimator.progressJob?.cancel()

                // reset every view to its starting position
                moon.scaleX = 1f
                moon.scaleY = 1f
                moon.alpha = 1f
                moon.translationY = viewModel.moonTranslationY
                scaleMoon.translationY = moonHideStart
                scaleMoon.alpha = 0f
                scaleMoon.rotation = 0f
                moonCover.alpha = 0f
                locationGroup.translationX = 0f
                quickLauncher.translationY = viewModel.quickLauncherTranslationY
                rocketMan.alpha = 0f
                rocketMan.e()
                meteorView.alpha = 0f
                meteorView.e()
                manShadow.alpha = 0f
                progressParent.visibility = View.INVISIBLE

                // moonOffsetY is how far the moon has to move so its center lands on the hidden
                // moon's center (lowered by moonHideStart and raised by a quarter of its height);
                // the description moves twice that distance.
                val moonCenter = Point((moon.left + moon.right) / 2, (moon.top + moon.bottom) / 2)
                val scaleMoonCenter = Point(
                    (scaleMoon.left + scaleMoon.right) / 2,
                    (scaleMoon.top + scaleMoon.bottom) / 2 + moonHideStart.toInt() - scaleMoon.height / 4
                )
                val moonOffsetY = scaleMoonCenter.y - moonCenter.y
                val outerCircleSize =
                    appContext.resources.getDimension(R.dimen.home_start_view_real_button_outer_circle_size)
                // Scale that shrinks the moon to the hidden moon's width less 100 px; moon.scaleX
                // was just reset to 1, so a 460 px view and a 300 px outer circle give 360 / 300 =
                // 1.2.
                val moonTargetScale = (scaleMoon.width - 100) / outerCircleSize / moon.scaleX
                HomeConnectAnimator.animatorSet = AnimatorSet()

                // Moon shrink and lift play together for 150 ms and form the first stage of the
                // set.
                val moonShrink = ObjectAnimator.ofFloat(moon, "scaleX", 1f, 0.8f)
                moonShrink.duration = 150L
                val moonLift = ObjectAnimator.ofFloat(
                    moon, "translationY",
                    viewModel.moonTranslationY, viewModel.moonTranslationY - 50
                )
                moonLift.duration = 150L
                val moonMove = ObjectAnimator.ofFloat(
                    moon, "translationY",
                    viewModel.moonTranslationY - 50, moonOffsetY.toFloat()
                )
                val descriptionMove = ObjectAnimator.ofFloat(
                    connectDescription, "translationY",
                    viewModel.descriptionTranslationY, moonOffsetY.toFloat() * 2
                )
                // Keyframes are spread evenly over the duration, so scaleX goes 0.8 → 1 in the
                // first third, holds, and reaches the target in the last third, while alpha only
                // drops to 0.2 in the final fifth.
                val moonScaleX = ObjectAnimator.ofFloat(moon, "scaleX", 0.8f, 1f, 1f, moonTargetScale)
                moonScaleX.duration = 250L
                val moonScaleY = ObjectAnimator.ofFloat(moon, "scaleY", 1f, 1f, 1f, moonTargetScale)
                moonScaleY.duration = 250L
                val moonFade = ObjectAnimator.ofFloat(moon, "alpha", 1f, 1f, 1f, 1f, 1f, 0.2f)
                moonFade.duration = 250L
                val scaleMoonShow = ObjectAnimator.ofFloat(scaleMoon, "alpha", 0.5f, 1f)
                scaleMoonShow.duration = 250L
                val scaleMoonMove = ObjectAnimator.ofFloat(scaleMoon, "translationY", moonHideStart, moonHide)
                scaleMoonMove.duration = 250L
                // The cover starts three hide distances below its resting spot and slides up over
                // the hidden moon.
                val hideDistance = moonHideStart - moonHide
                val coverMove = ObjectAnimator.ofFloat(moonCover, "translationY", 3 * hideDistance, 0f)
                coverMove.duration = 250L
                coverMove.addListener(ViewFadeInListener(moonCover))
                // The toolbar slides two screen widths left, the location row one width right, and
                // the bottom sheet down to half the screen height.
                val toolbarMove = ObjectAnimator.ofFloat(toolbar, "translationX", 0f, -2 * screenWidth.toFloat())
                toolbarMove.duration = 250L
                val locationMove = ObjectAnimator.ofFloat(locationGroup, "translationX", 0f, screenWidth.toFloat())
                locationMove.duration = 250L
                val launcherMove = ObjectAnimator.ofFloat(
                    quickLauncher, "translationY",
                    viewModel.quickLauncherTranslationY, (screenHeight / 2).toFloat()
                )
                launcherMove.duration = 250L

                // Loads the shared video and shows its first frame paused until SvgaStartListener
                // plays it.
                rocketMan.setVideoItem(HomeConnectAnimator.rocketManVideo)
                rocketMan.stepToFrame(1, false)
                // The rocket rises from two hide distances below, overshoots to two fifths of the
                // screen height up (integer math: 2340 / 5 * 2 = 936), and settles at its resting
                // Y in 900 ms.
                val riseStart = hideDistance * 2
                val rocketManY = HomeConnectAnimator.rocketManTranslationY
                val rocketRise = ObjectAnimator.ofFloat(
                    rocketMan, "translationY",
                    riseStart, -(screenHeight / 5 * 2).toFloat(), rocketManY
                )
                rocketRise.interpolator = JumpInterpolator()
                rocketRise.duration = 6 * 150L
                rocketRise.addListener(SvgaStartListener(rocketMan))
                val rocketRotate = ObjectAnimator.ofFloat(rocketMan, "rotation", -20f, -20f, 0f)
                rocketRotate.interpolator = JumpInterpolator()
                rocketRotate.duration = 6 * 150L
                rocketRotate.addListener(SvgaRotationListener(rocketMan))
                rocketRotate.addListener(SvgaStopListener(rocketMan))
                val shadowMove = ObjectAnimator.ofFloat(manShadow, "translationY", riseStart, 0f)
                shadowMove.interpolator = AccelerateInterpolator()
                shadowMove.duration = 3 * 150L
                // The shadow waits 450 ms and moves for 450 ms, so it ends with the rocket at 900
                // ms; the progress panel waits 750 ms and moves for 150 ms, ending at the same
                // time.
                shadowMove.startDelay = 3 * 150L
                shadowMove.addListener(ImageFadeInListener(manShadow))
                val shadowScale = ObjectAnimator.ofFloat(manShadow, "scaleX", 0.7f, 1f)
                shadowScale.interpolator = AccelerateInterpolator()
                shadowScale.duration = 3 * 150L
                shadowScale.startDelay = 3 * 150L
                val shadowFade = ObjectAnimator.ofFloat(manShadow, "alpha", 0.3f, 1f)
                shadowFade.interpolator = AccelerateInterpolator()
                shadowFade.duration = 3 * 150L
                shadowFade.startDelay = 3 * 150L
                val progressMove = ObjectAnimator.ofFloat(progressParent, "translationY", riseStart, 0f)
                progressMove.interpolator = DecelerateInterpolator()
                progressMove.duration = 150L
                progressMove.startDelay = 5 * 150L
                progressMove.addListener(LayoutFadeInListener(progressParent))

                // In an AnimatorSet builder, play(...).with(...) start together, after(x) makes
                // that group wait until x ends (shrink and lift run in parallel first), and
                // before(y) starts y when moonMove ends; moonMove and descriptionMove have no
                // duration set, so they use the ObjectAnimator default.
                val builder = HomeConnectAnimator.animatorSet!!.play(moonMove).with(moonScaleX).with(moonScaleY)
                    .with(moonFade).with(locationMove).with(toolbarMove).with(launcherMove).with(descriptionMove)
                    .after(moonShrink).after(moonLift).before(scaleMoonShow).before(scaleMoonMove)
                    .before(coverMove).before(rocketRise).before(rocketRotate).before(shadowMove)
                    .before(shadowScale).before(shadowFade).before(progressMove)

                val screenHeight2 = appContext.resources.displayMetrics.heightPixels
                // Endless 5 s turn of the hidden moon; of the two startDelay assignments, the
                // later one (900 ms) is in effect.
                val scaleMoonRotate = ObjectAnimator.ofFloat(scaleMoon, "rotation", 0f, -359f)
                scaleMoonRotate.interpolator = LinearInterpolator()
                scaleMoonRotate.startDelay = 250L
                scaleMoonRotate.repeatCount = ValueAnimator.INFINITE
                scaleMoonRotate.duration = 5000L
                scaleMoonRotate.startDelay = 900L
                scaleMoonRotate.repeatMode = ValueAnimator.RESTART
                // After 900 ms the rocket makes one 1 s bounce to a fifth of the screen height,
                // and the endless 875 ms jump begins at 1900 ms, just as the bounce ends.
                val rocketLand = ObjectAnimator.ofFloat(
                    rocketMan, "translationY",
                    rocketManY, -(screenHeight2 / 5 * 1).toFloat(), rocketManY
                )
                rocketLand.interpolator = JumpInterpolator()
                rocketLand.startDelay = 900L
                rocketLand.duration = 1000L
                val rocketJump = ObjectAnimator.ofFloat(
                    rocketMan, "translationY",
                    rocketManY,
                    -appContext.resources.getDimension(R.dimen.home_connection_rocket_man_jumping_height2),
                    rocketManY
                )
                rocketJump.repeatMode = ValueAnimator.RESTART
                rocketJump.repeatCount = ValueAnimator.INFINITE
                rocketJump.interpolator = JumpInterpolator()
                rocketJump.duration = 875L
                rocketJump.startDelay = 1900L

                meteorView.setVideoItem(HomeConnectAnimator.meteorVideo)
                meteorView.stepToFrame(1, false)
                // The meteor video fades in over 400 ms, starting 500 ms after the moon move.
                val meteorShow = ObjectAnimator.ofFloat(meteorView, "alpha", 0f, 1f)
                meteorShow.duration = 400L
                meteorShow.startDelay = 500L
                meteorShow.addListener(SvgaFadeInListener(meteorView))

                // Four endless shadow loops on the same 875 ms period as the rocket jump, starting
                // at 1000 ms, so the shadow pulses, drifts and dims with each hop.
                val shadowPulseX = ObjectAnimator.ofFloat(manShadow, "scaleX", 1f, 0.8f, 1f)
                shadowPulseX.repeatMode = ValueAnimator.RESTART
                shadowPulseX.repeatCount = ValueAnimator.INFINITE
                shadowPulseX.interpolator = JumpInterpolator()
                shadowPulseX.duration = 875L
                shadowPulseX.startDelay = 1000L
                val shadowPulseY = ObjectAnimator.ofFloat(manShadow, "scaleY", 1f, 0.8f, 1f)
                shadowPulseY.repeatMode = ValueAnimator.RESTART
                shadowPulseY.repeatCount = ValueAnimator.INFINITE
                shadowPulseY.interpolator = JumpInterpolator()
                shadowPulseY.duration = 875L
                shadowPulseY.startDelay = 1000L
                val shadowFloat = ObjectAnimator.ofFloat(
                    manShadow, "translationY",
                    0f, HomeConnectAnimator.shadowTranslationY, 0f
                )
                shadowFloat.repeatMode = ValueAnimator.RESTART
                shadowFloat.repeatCount = ValueAnimator.INFINITE
                shadowFloat.interpolator = JumpInterpolator()
                shadowFloat.duration = 875L
                shadowFloat.startDelay = 1000L
                val shadowBlink = ObjectAnimator.ofFloat(manShadow, "alpha", 1f, 0.7f, 1f)
                shadowBlink.repeatMode = ValueAnimator.RESTART
                shadowBlink.repeatCount = ValueAnimator.INFINITE
                shadowBlink.interpolator = JumpInterpolator()
                shadowBlink.duration = 875L
                shadowBlink.startDelay = 1000L

                // Scrolls the step list to the top, then counts the progress bar from
                // progressStart to 100 on the main thread, with the shared step and a 40000 ms
                // span, in a job kept on HomeConnectAnimator so the next resume can cancel it.
                val progressRecyclerView =
                    progressParent.findViewById<RecyclerView>(R.id.rv_connection_process)
                progressRecyclerView!!.scrollToPosition(0)
                val progressBar = progressParent.findViewById<ProgressBar>(R.id.moon_progress)!!
                val progressStep = HomeConnectAnimator.progressStep
                HomeConnectAnimator.progressJob = GlobalScope.launch(Dispatchers.Main) {
                    HomeConnectAnimator.runConnectionProgress(
                        progressBar, start, 100, progressStep, 40000L, viewModel, progressRecyclerView
                    )
                }
                // Adds the endless loops as followers of moonMove; the set starts only after every
                // link is in place.
                builder.before(scaleMoonRotate).before(rocketJump).before(meteorShow).before(rocketLand)
                    .before(shadowPulseX).before(shadowPulseY).before(shadowBlink).before(shadowFloat)
                viewModel.viewModelScope.launch {
                    HomeConnectAnimator.showConnectionProcess(
                        appContext, processView, processTitleView, luckySpinParent, viewModel
                    )
                }
                HomeConnectAnimator.animatorSet?.start()
            }
        } else if (newState == STAGE_STOPPED && oldState == STAGE_RESUME) {
            textAnim2.start()
            connecting2StopAnim.start()
            pressed2ConnectingAnim2.resume()
            listener?.let { it.onConnectStart() }
        }
        // Assigned after the branch, so branch code that reads state still sees the old value.
        state = newState
    }

    /**
     * Shrinks the button from 1 to 0.85; updates are throttled to 24 per run by keying on
     * floor(fraction * 24) mod 24. Fraction 0.5 gives index 12 and scale 1 - 0.5 * 0.15 = 0.925,
     * and fraction 1 wraps to index 0, which differs from 23, so the last frame is still applied.
     */
    private fun applyPressScale(lastFrameIndex: Ref.IntRef, animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        val frameIndex = (fraction * 24).toInt() % 24
        if (lastFrameIndex.element != frameIndex) {
            lastFrameIndex.element = frameIndex
            val scale = 1 - fraction * pressed2SmallFactor
            bgGradientMatrix.setScale(scale, scale)
            setClipPath(scale)
            textMatrix.setScale(scale, scale)
            haloMatrix.setScale(scale, scale)
            haloAlpha = 1f
            postInvalidate()
        }
    }

    /**
     * Grows back from 0.85 to 1 with the same 24-step throttle, and on each step also restores the
     * middle circle's start color and the start label.
     */
    private fun applyStartScale(lastFrameIndex: Ref.IntRef, context: Context, animator: ValueAnimator) {
        val frameIndex = (animator.animatedFraction * 24).toInt() % 24
        if (lastFrameIndex.element != frameIndex) {
            lastFrameIndex.element = frameIndex
            val scale: Float = animator.animatedFraction * pressed2SmallFactor + pressed2SmallFactorContract
            bgGradientMatrix.setScale(scale, scale)
            setClipPath(scale)
            setStartButtonSecondDrawable(0f)
            textMatrix.setScale(scale, scale)
            haloAlpha = 1f
            haloMatrix.setScale(scale, scale)
            text = context.getText(R.string.start_view_button_start)
            postInvalidate()
        }
    }

    /**
     * Runs on every frame without a throttle: puts every scale back to 1 and cancels the
     * connecting animators and both text animators.
     */
    private fun resetPressedState(animator: ValueAnimator) {
        bgGradientMatrix.setScale(1f, 1f)
        textMatrix.setScale(1f, 1f)
        setClipPath(1f)
        pressed2ConnectingAnim.cancel()
        pressed2ConnectingAnim2.cancel()
        textAnim.cancel()
        textAnim2.cancel()
        meteorAlpha = 0f
        textAlpha = 1f
        postInvalidate()
    }

    /**
     * Grows the earth, the clip circle and the halo from 0.85 to 1, leaving the label's scale
     * unchanged; scale2 always equals scale1.
     */
    private fun applyPressedConnectScale(lastFrameIndex: Ref.IntRef, animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        val frameIndex = (fraction * 24).toInt() % 24
        if (lastFrameIndex.element != frameIndex) {
            lastFrameIndex.element = frameIndex
            val scale1 = pressed2SmallFactor * fraction + pressed2SmallFactorContract
            bgGradientMatrix.setScale(scale1, scale1)
            setClipPath(scale1)
            val scale2 = (fraction * pressed2SmallFactor + pressed2SmallFactorContract) * 1f
            haloMatrix.setScale(scale2, scale2)
            haloAlpha = 1f
            postInvalidate()
        }
    }

    /**
     * The stop button's press-in, the same 1 → 0.85 shrink as applyPressScale, applied to the halo
     * and the label too.
     */
    private fun applyStopScale(lastFrameIndex: Ref.IntRef, animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        val frameIndex = (fraction * 24).toInt() % 24
        if (lastFrameIndex.element != frameIndex) {
            lastFrameIndex.element = frameIndex
            val scale = 1 - fraction * pressed2SmallFactor
            bgGradientMatrix.setScale(scale, scale)
            setClipPath(scale)
            haloAlpha = 1f
            haloMatrix.setScale(scale, scale)
            textMatrix.setScale(scale, scale)
            postInvalidate()
        }
    }

    /**
     * The stop button's release, growing from 0.85 back to 1 for the earth, clip, halo and label.
     */
    private fun applyStopReleaseScale(lastFrameIndex: Ref.IntRef, animator: ValueAnimator) {
        val fraction = animator.animatedFraction
        val frameIndex = (fraction * 24).toInt() % 24
        if (lastFrameIndex.element != frameIndex) {
            lastFrameIndex.element = frameIndex
            val scale = fraction * pressed2SmallFactor + pressed2SmallFactorContract
            bgGradientMatrix.setScale(scale, scale)
            setClipPath(scale)
            haloAlpha = 1f
            haloMatrix.setScale(scale, scale)
            textMatrix.setScale(scale, scale)
            postInvalidate()
        }
    }

    /**
     * The value comes after the animator's interpolator (the default one, since none is set), and
     * moves the earth, middle circle, meteor and texture 1 toward the connected look; value 0.5
     * gives texture1Alpha 0.6 * 0.5 + 0.4 = 0.7.
     */
    private fun applyConnectedState(context: Context, ratio2: Float, ratio3: Float, animator: ValueAnimator) {
        val fraction = animator.animatedValue as Float
        text = context.getText(R.string.start_view_button_stop)
        setStartButtonGradientDrawable(fraction)
        setStartButtonSecondDrawable(fraction)
        meteorAlpha = 1 - fraction
        texture1Alpha = (1 - texture1AlphaOrigin) * fraction + texture1AlphaOrigin
        // the stop text fades in while growing, then shrinks back
        if (fraction >= ratio2 && fraction < ratio3) {
            textAlpha = (fraction - ratio2) / (ratio3 - ratio2)
            val scale = textAlpha * 0.26f + 1
            textMatrix.setScale(scale, scale)
        }
        // After ratio3 the label is fully opaque and shrinks from 1.26 to 1; a value of 0.833
        // gives 1.26 - 0.5 * 0.26 = 1.13.
        if (fraction >= ratio3) {
            textAlpha = 1f
            val scale = 1.26f - (fraction - ratio3) / (1 - ratio3) * 0.26f
            textMatrix.setScale(scale, scale)
        }
        postInvalidate()
    }


    /**
     * Acts only in the finished or stopped state: needResume returns to the start look (and from
     * stopped also posts the dots updater); otherwise state becomes stopped, which matches no
     * animated branch from either state.
     */
    fun onStopResult(needResume: Boolean) {
        if (state == STAGE_FINISHED || state == STAGE_STOPPED) {
            if (needResume) {
                if (state == STAGE_FINISHED) {
                    transitionState(DEFAULT_STATE, state)
                } else if (state == STAGE_STOPPED) {
                    transitionState(DEFAULT_STATE, state)
                    post(StartViewDotsAlphaUpdater(this))
                }
            } else {
                transitionState(STAGE_STOPPED, state)
            }
        }
    }



    /**
     * Paints in a fixed order: ensures the plane route exists, then halo, middle circle, earth and
     * meteor in one layer, circle-clipped textures and planet face in a second, the label in a
     * third, and finally applies the dot arc clip.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        startPlaneFlight()
        // Each saveLayer draws into an offscreen buffer that restoreToCount composites back, so
        // the clip applied inside the second layer is lost when that layer is restored.
        val saveLayer1 = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        drawTime = System.currentTimeMillis()
        if (fpsWindowStart == -1L) {
            fpsWindowStart = System.currentTimeMillis()
            drawCount = 0
        }
        drawCount++
        if (canvas != null) {
            // The outer halo is scaled about the view center by haloMatrix, then shifted so its
            // intrinsic box is centered on the canvas.
            thirdGradientDrawable?.let { thirdGradientDrawableY ->
                haloMatrix.getValues(matrixValues)
                val scaleX = matrixValues[0]
                val scaleY = matrixValues[4]
                canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                    canvas.withTranslation(
                        (canvas.width / 2f - thirdGradientDrawableY.intrinsicWidth / 2),
                        (canvas.height / 2f - thirdGradientDrawableY.intrinsicHeight / 2),
                        block = {
                            thirdGradientDrawable?.draw(canvas)
                        })
                }
            }
            // The middle circle shares the halo's scale and takes its alpha from haloAlpha.
            secondGradientDrawable?.let { secondGradientDrawableY ->
                haloMatrix.getValues(matrixValues)
                secondGradientDrawable?.alpha = (haloAlpha * 255).toInt()
                val scaleX = matrixValues[0]
                val scaleY = matrixValues[4]
                canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                    canvas.withTranslation(
                        canvas.width / 2f - secondGradientDrawableY.intrinsicWidth / 2,
                        canvas.height / 2f - secondGradientDrawableY.intrinsicHeight / 2,
                        block = {
                            secondGradientDrawable?.draw(canvas)
                        })
                }
            }
            // The dark earth keeps full alpha underneath and is skipped only when the light earth
            // is fully opaque on top, so painting dark then light gives the cross-fade.
            earthDarkDrawable?.let { earthDarkDrawableY ->
                if (gradientAlpha != 255) {
                    bgGradientMatrix.getValues(matrixValues)
                    val scaleX = matrixValues[0]
                    val scaleY = matrixValues[4]
                    canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                        canvas.withTranslation(
                            canvas.width / 2f - earthDarkDrawableY.bounds.right / 2,
                            canvas.height / 2f - earthDarkDrawableY.bounds.bottom / 2,
                            block = {
                                earthDarkDrawable?.draw(canvas)
                            })
                    }
                }
            }
            earthLightDrawable?.let { earthLightDrawableY ->
                earthLightDrawableY.alpha = gradientAlpha
                if (gradientAlpha != 0) {
                    bgGradientMatrix.getValues(matrixValues)
                    val scaleX = matrixValues[0]
                    val scaleY = matrixValues[4]
                    canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                        canvas.withTranslation(
                            canvas.width / 2f - earthLightDrawableY.bounds.right / 2,
                            canvas.height / 2f - earthLightDrawableY.bounds.bottom / 2,
                            block = {
                                earthLightDrawable?.draw(canvas)
                            })
                    }
                }
            }
            // The meteor is scaled by meteorMatrix, centered, and rotated by meteorRotation about
            // its own center; it is skipped while meteorAlpha is 0.
            meteorDrawable?.let {
                meteorMatrix.getValues(matrixValues)
                meteorDrawable?.alpha = (meteorAlpha * 255).toInt()
                if (meteorAlpha != 0f) {
                    val scaleX = matrixValues[0]
                    val scaleY = matrixValues[4]
                    canvas.withScale(scaleX, scaleY, width / 2f, height / 2f) {
                        canvas.withTranslation(
                            canvas.width / 2f - meteorDrawable!!.bounds.right / 2f,
                            canvas.height / 2f - meteorDrawable!!.bounds.bottom / 2f,
                            block = {
                                canvas.withRotation(
                                    meteorRotation,
                                    meteorDrawable!!.bounds.right / 2f,
                                    meteorDrawable!!.bounds.bottom / 2f,
                                    block = {
                                        meteorDrawable?.draw(canvas)
                                    })
                            })
                    }
                }
            }
        }
        // drawTime ends as the milliseconds spent on the first layer.
        drawTime = System.currentTimeMillis() - drawTime
        if (System.currentTimeMillis() - fpsWindowStart > 1000) {
            fpsWindowStart = -1
        }
        canvas?.restoreToCount(saveLayer1!!)
        val saveLayer2 = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas?.let { canvasY ->
            textPaint.color = Color.TRANSPARENT
            // everything in this layer is clipped to the button circle
            canvas.clipPath(path)
            canvas.drawPath(path, textPaint)
            // Texture 1 is scaled with the earth and centered, then shifted by textureOffset1; it
            // is skipped when its alpha is 0.
            textureDrawable1?.let { textureDrawable1Y ->
                bgGradientMatrix.getValues(matrixValues)
                textureDrawable1?.alpha = (texture1Alpha * 255).toInt()
                if (texture1Alpha != 0f) {
                    val scaleX = matrixValues[0]
                    val scaleY = matrixValues[4]
                    canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                        canvas.withTranslation(
                            (canvas.width / 2f - textureDrawable1Y.bounds.right / 2) + textureOffset1,
                            (canvas.height / 2f - textureDrawable1Y.bounds.bottom / 2),
                            block = {
                                textureDrawable1?.draw(canvas)
                            })
                    }
                }
            }
            // Texture 2 is positioned from texture 1's width plus textureOffset2, so at offset =
            // texture1 width its left edge sits on texture 1's right edge.
            textureDrawable2?.let { textureDrawable2Y ->
                bgGradientMatrix.getValues(matrixValues)
                val scaleX = matrixValues[0]
                val scaleY = matrixValues[4]
                canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                    canvas.withTranslation(
                        (canvas.width / 2f - textureDrawable1!!.bounds.right / 2) + textureOffset2,
                        (canvas.height / 2f - textureDrawable2Y.bounds.bottom / 2),
                        block = {
                            textureDrawable2?.draw(canvas)
                        })
                }
            }
            // planet
            planetEyeDrawable?.let { planetEyeDrawableY ->
                val scaleX = matrixValues[0]
                val scaleY = matrixValues[4]
                canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                    val x =
                        canvas.width / 2f - planetEyeDrawableY.bounds.right / 2 - (textureDrawable1!!.bounds.right / 2 * 3.3f / 7) + planetOffsetX
                    val y =
                        canvas.height / 2f - planetEyeDrawableY.bounds.bottom / 2 - (textureDrawable1!!.bounds.right / 2 / 4)
                    canvas.withTranslation(
                        x,
                        y,
                        block = {
                            planetEyeDrawable?.draw(canvas)
                        })
                }
            }
            planetEyeDrawable2?.let { planetEyeDrawable3 ->
                val scaleX = matrixValues[0]
                val scaleY = matrixValues[4]
                canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                    val x =
                        (canvas.width / 2f - planetEyeDrawable3.bounds.right / 2) + (textureDrawable1!!.bounds.right / 2 * 3.3f / 7) + planetOffsetX
                    val y =
                        canvas.height / 2f - planetEyeDrawable3.bounds.bottom / 2 - (textureDrawable1!!.bounds.right / 2 / 4)
                    canvas.withTranslation(
                        x,
                        y,
                        block = {
                            planetEyeDrawable2?.draw(canvas)
                        })
                }
            }
            // The nose is centered and moves sideways with planetOffsetX, as the eyes do, so the
            // whole face moves as one.
            planetNoseDrawable?.let { planetNoseDrawableY ->
                val scaleX = matrixValues[0]
                val scaleY = matrixValues[4]
                canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                    val x =
                        canvas.width / 2f - planetNoseDrawableY.bounds.right / 2 + planetOffsetX
                    val y =
                        canvas.height / 2f - planetNoseDrawableY.bounds.bottom / 2
                    canvas.withTranslation(
                        x,
                        y,
                        block = {
                            planetNoseDrawable?.draw(canvas)
                        })
                }
            }
        }
        canvas?.restoreToCount(saveLayer2!!)
        val saveLayer3 = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        // The label is scaled about the center by textMatrix; its paint settings are reapplied on
        // every frame, so the sans-serif typeface here replaces the monospace one set in init.
        canvas?.let { canvasY ->
            textMatrix.getValues(matrixValues)
            val scaleX = matrixValues[0]
            val scaleY = matrixValues[4]
            canvas.withScale(scaleX, scaleY, (width / 2).toFloat(), (height / 2).toFloat()) {
                textPaint.setShadowLayer(
                    23f,
                    0f,
                    0f,
                    shadowColor
                )
                textPaint.letterSpacing = 0.05f
                textPaint.typeface = Typeface.SANS_SERIF
                textPaint.color = textColor
                textPaint.style = Paint.Style.FILL_AND_STROKE
                textPaint.strokeWidth = 1.5f
                textPaint.alpha = (textAlpha * 255).toInt()
                textPaint.getTextBounds(text.toString(), 0, text.length, textBounds)
                // Centers the measured text box: x is half its width left of center, and the
                // baseline is half its height below center.
                val x = canvas.width / 2f - textBounds.width() / 2f
                val y =
                    canvas.height / 2f + textBounds.height() / 2f
                canvas.withTranslation(
                    x,
                    y,
                    block = {
                        canvas.drawText(text.toString(), 0f, 0f, textPaint)
                    })
            }
        }
        canvas?.restoreToCount(saveLayer3!!)
        // After the layers, the dot arc is cut out of the canvas clip with DIFFERENCE, and the
        // transparent dotPaint draws nothing visible.
        updateDotPath()
        canvas?.clipPath(dotPath, Region.Op.DIFFERENCE)
        canvas?.drawPath(dotPath, dotPaint)
    }

    /**
     * Rebuilds the clip circle once the view has its final size, since the call in init used a
     * width and height of 0.
     */
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setClipPath(1f)
    }

    /**
     * Traces an arc just around the middle circle, with radius half its bounds width: from 160°
     * (lower left, angles clockwise from three o'clock) sweeping 220° over the top to 20° (lower
     * right), and close joins the ends with a chord. forceMoveTo starts the arc fresh at its first
     * point.
     */
    fun updateDotPath() {
        dotPath.reset()
        val realSize =
            secondGradientDrawable!!.bounds.right / 2
        dotPath.moveTo(
            width.toFloat() / 2 - realSize,
            height.toFloat() / 2
        )
        dotPath.arcTo(
            width / 2f - realSize,
            height / 2f - realSize,
            width / 2f + realSize,
            height / 2f + realSize,
            160f,
            220f,
            true
        )
        dotPath.close()
    }

    /**
     * Result of a connect attempt: success plays the matching path to the stopped look (instantly
     * from start, via StartAnimationRunnable from connecting, animated from resume), and failure
     * returns connecting or stopped to the start look; other states ignore the call.
     */
    fun onConnectResult(playAnim: Boolean) {
        if (playAnim) {
            when (state) {
                DEFAULT_STATE -> transitionState(STAGE_STOPPED, state)
                STAGE_CONNECTING -> post(StartAnimationRunnable(this))
                STAGE_RESUME -> transitionState(STAGE_STOPPED, state)
            }
        } else {
            when (state) {
                STAGE_CONNECTING -> transitionState(DEFAULT_STATE, state)
                STAGE_STOPPED -> transitionState(DEFAULT_STATE, state)
            }
        }
    }

    /**
     * Callbacks to the owner; onConnectCheck is a suspend function, so callers need a coroutine.
     */
    interface StartViewListener {
        fun onConnectClick()
        fun isVpnConnected(): Boolean
        fun onStopClick()
        suspend fun onConnectCheck(): Boolean
        fun onReleased()
        fun onConnectStart()
        /** The button is back at start after a finished stop (StartCompleteRunnable); nothing by default. */
        fun onStartComplete() {}
    }

    /**
     * Piecewise-linear timing with slopes 1, 2, 1 and 3.33 that is continuous at every break (0.25
     * → 0.25, 0.375 → 0.5, 0.625 → 0.75); the output reaches 1 at input 0.7 and about 2 at input
     * 1.
     */
    class PlaneInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float {
            return if (input < 0.25f) {
                input
            } else if (input < 0.375f) {
                input * 2f - 0.25f
            } else if (input < 0.625f) {
                input * 1f + 0.125f
            } else {
                input * 3.3333333f - 1.3333334f
            }
        }
    }

    /**
     * All setup needs both a context and attrs; a view built without attrs leaves the lateinit
     * paths and animators unset.
     */
    init {
        if (context != null && attrs != null) {
            with(context.obtainStyledAttributes(attrs, R.styleable.StartView3)) {
                gradientTrack = getDimension(1, 0f)
                gradientScale = getDimension(1, 0f)
                // Half the display width, so the touch band is centered on the screen
                // horizontally.
                val width = context.resources.displayMetrics.widthPixels / 2f
                leftBound = width - gradientTrack / 2
                rightBound = width + gradientTrack / 2
                recycle()
            }
            setWillNotDraw(false)
            // Dot ring sized from the attributes, pinned to the top center with the one-seventh
            // margin used by the plane route, stretched 1.3x wide and squashed to half height, and
            // hidden until shown.
            ivDotDot = AppCompatImageView(context, null).apply {
                val params = RelativeLayout.LayoutParams(gradientTrack.toInt(), gradientScale.toInt())
                params.topMargin = (gradientScale / 7).toInt()
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP) // 顶部对齐
                params.addRule(RelativeLayout.CENTER_HORIZONTAL) // 水平居中
                layoutParams = params
                setImageResource(R.drawable.rotate_dot)
                (drawable as? RotateDrawable)?.fromDegrees = 0f
                (drawable as? RotateDrawable)?.toDegrees = 360f

                scaleY = 0.5f
                scaleX = 1.3f
                visibility = View.INVISIBLE
            }
            addView(ivDotDot)
            // Plane (180x101 px) and jet (300x22 px) use fixed pixel sizes and start hidden.
            ivPlane = AppCompatImageView(context, null).apply {
                val params = RelativeLayout.LayoutParams(180, 101)
                layoutParams = params
                setImageResource(R.drawable.plane_plane)
                visibility = View.INVISIBLE
            }
            addView(ivPlane)
            ivPlaneJet = AppCompatImageView(context, null).apply {
                val params = RelativeLayout.LayoutParams(300, 22)
                layoutParams = params
                setImageResource(R.drawable.plane_jet)
                visibility = View.INVISIBLE
            }
            addView(ivPlaneJet)
            // Devices at API 24 or lower draw this view in software.
            if (Build.VERSION.SDK_INT <= 24) {
                setLayerType(LAYER_TYPE_SOFTWARE, null)
            }
            touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            textPaint.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
            textPaint.textSize = resources.getDimension(R.dimen.home_start_view_text_size)
            textPaint.color = Color.parseColor("#F2F2F5")
            dotPaint.color = Color.TRANSPARENT
            text = context.getText(R.string.start_view_button_start)
            setStartButtonGradientDrawable(0f)
            setStartButtonSecondDrawable(0f)
            setStartButtonThirdDrawable(true)
            setStartButtonTextureDrawable1(true)
            setStartButtonTextureDrawable2(true)
            // The drawables must exist before the widths below are read; the non-null assertions
            // depend on the setter calls just above.
            setPlanetEyeDrawable(1f)
            texture1Width = textureDrawable1!!.bounds.right
            textureOffset2 = textureDrawable1!!.bounds.right.toFloat()
            planetOffsetX = textureDrawable1!!.bounds.right.toFloat()
            texture2Width = textureDrawable2!!.bounds.right
            // Denominators count texture 1 twice, for the strip texture1 + texture2 + texture1
            // that the scroll loops over.
            texture1Ratio = texture1Width * 1F / (texture1Width * 2 + texture2Width)
            texture2Ratio = (texture1Width + texture2Width) * 1F / (texture1Width * 2 + texture2Width)
            path = Path()
            dotPath = Path()
            planePath = Path()
            buttonRadius = resources.getDimension(R.dimen.home_start_view_real_button_size) / 2
            resources.getDimension(R.dimen.home_start_view_size)
            // Runs before layout, when width and height are 0; onLayout repositions the circle.
            setClipPath(1f)
            val realSize2 =
                resources.getDimension(R.dimen.home_start_view_real_button_outer_circle_size)
            meteorDrawable = context.getDrawable(R.drawable.bg_home_earth_meteor)
            meteorDrawable?.setBounds(0, 0, realSize2.toInt(), realSize2.toInt())
            val planeDrawable = context.getDrawable(R.drawable.plane_plane)
            planeDrawable?.setBounds(0, 0, planeDrawable.intrinsicWidth, planeDrawable.intrinsicHeight)
            // a click while pressed releases the button and notifies after a short delay
            launch {
                pressChannel.collect {
                    transitionState(DEFAULT_STATE, state, true)
                }
            }
            // default to pressed
            start2PressedAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(100).apply {
                    interpolator = LinearInterpolator()
                    // The holder starts at -1 so the first update is always applied; the same
                    // pattern is used for each throttled animator below.
                    val lastFrameIndex = Ref.IntRef()
                    lastFrameIndex.element = -1
                    addUpdateListener { animator -> applyPressScale(lastFrameIndex, animator) }
                }
            // pressed back to default
            pressed2StartAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(100).apply {
                    interpolator = LinearInterpolator()
                    val lastFrameIndex = Ref.IntRef()
                    lastFrameIndex.element = -1
                    addUpdateListener { animator -> applyStartScale(lastFrameIndex, context, animator) }
                    addListener(EmptyAnimatorListener())
                }
            // connecting back to default
            pressed2StartAnim2 =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(100).apply {
                    interpolator = LinearInterpolator()
                    // The update listener runs every frame and cancels the connecting animators
                    // from inside this animator's updates.
                    addUpdateListener { animator -> resetPressedState(animator) }
                    addListener(StartViewAnimatorListener(this@StartView3))
                }
            meteorAlpha = 0f
            // pressed to connecting
            pressed2ConnectingAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(100).apply {
                    interpolator = LinearInterpolator()
                    val lastFrameIndex = Ref.IntRef()
                    lastFrameIndex.element = -1
                    addUpdateListener { animator -> applyPressedConnectScale(lastFrameIndex, animator) }
                    addListener(StartAnimatorResetListener(this@StartView3))
                    addListener(StartViewRestartListener(this@StartView3))
                }
            // endless connecting loop that moves the earth textures
            pressed2ConnectingAnim2 =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(5000).apply {
                    startDelay = 80
                    repeatCount = ValueAnimator.INFINITE
                    val startFrameTime = Ref.LongRef()
                    // The start time is captured when init runs, not when the animator starts.
                    startFrameTime.element = System.currentTimeMillis()
                    val currentFrameIndex = Ref.IntRef()
                    currentFrameIndex.element = -1
                    // 5000 / 312 is 16 ms per frame in Long math, so totalTranslationFrames = 2500
                    // / 16 = 156; with texture1Ratio ≈ 0.196 the hand-offs come near frames 30.6
                    // and 125.4.
                    val frames = 312
                    val totalTranslationFrames = 2500 / (5000L / frames)
                    val currentFrame = Ref.FloatRef()
                    val factor = Ref.FloatRef()
                    factor.element = 1f
                    val transferFrame1 = texture1Ratio * totalTranslationFrames.toFloat()
                    val transferFrame2 = texture2Ratio * totalTranslationFrames.toFloat()
                    interpolator = LinearInterpolator()
                    addUpdateListener(
                        StartViewFrameListener(
                            this@StartView3,
                            frames,
                            currentFrameIndex,
                            factor,
                            currentFrame,
                            totalTranslationFrames,
                            transferFrame1,
                            transferFrame2,
                            this
                        )
                    )
                    addListener(
                        StartAnimationListener(
                            startFrameTime,
                            this@StartView3,
                            factor,
                            currentFrame,
                            currentFrameIndex
                        )
                    )
                }
            ObjectAnimator.ofFloat(0f, 1f).setDuration(150).apply {
                val lastX = Ref.IntRef()
                lastX.element = -1
                addUpdateListener(StartViewColorListener(lastX, this@StartView3))
            }
            // connecting to stop
            connecting2StopAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(700).apply {
                    startDelay = 200
                    addUpdateListener {
                        applyConnectedState(context, 0.375f, 0.6666667f, it)
                    }
                    addListener(StartEndListener(this@StartView3))
                    addListener(StartResetListener(this@StartView3))
                }
            // The stop button's press-in and release each take 80 ms, shorter than the 100 ms
            // press on the start button.
            stop2PressedAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(80).apply {
                    interpolator = LinearInterpolator()
                    val lastFrameIndex = Ref.IntRef()
                    lastFrameIndex.element = -1
                    addUpdateListener { applyStopScale(lastFrameIndex, it) }
                }
            pressed2StopAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(80).apply {
                    interpolator = LinearInterpolator()
                    val lastFrameIndex = Ref.IntRef()
                    lastFrameIndex.element = -1
                    addUpdateListener { applyStopReleaseScale(lastFrameIndex, it) }
                    addListener(StartViewAnimEndListener(this@StartView3))
                }
            // One-second endless loop whose listener animates the waiting dots.
            delayTextAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(1000).apply {
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener(StartViewDotListener(this@StartView3))
                }
            // percentage text while connecting
            textAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(1500).apply {
                    repeatCount = ValueAnimator.INFINITE
                    val lastFrameIndex = Ref.IntRef()
                    lastFrameIndex.element = -1
                    val count = Ref.IntRef()
                    val decelerateInterpolator = DecelerateInterpolator()
                    val linearInterpolator = LinearInterpolator()
                    val accelerateInterpolator = AccelerateInterpolator()
                    interpolator = decelerateInterpolator
                    addUpdateListener(
                        StartViewProgressUpdater(
                            lastFrameIndex,
                            count,
                            this@StartView3,
                            this,
                            accelerateInterpolator,
                            linearInterpolator
                        )
                    )
                    addListener(StartViewStartListener(count, decelerateInterpolator, this@StartView3))
                }
            // A single 300 ms decelerating pass played when resume ends.
            textAnim2 =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(300).apply {
                    interpolator = DecelerateInterpolator()
                    val lastX = Ref.IntRef()
                    lastX.element = -1
                    addUpdateListener(
                        StartPercentUpdater(
                            lastX,
                            this@StartView3
                        )
                    )
                    addListener(StartViewTextAnimListener(this@StartView3))
                }
            // 240 frames per 4000 ms cycle (≈16.7 ms each); the third hand-off is at 240 * 0.375 =
            // 90, and texture1Ratio ≈ 0.196 puts the first near frame 47.
            stop2BoostingAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(4000).apply {
                    startDelay = 80
                    repeatCount = ValueAnimator.INFINITE
                    val startFrameTime = Ref.LongRef()
                    startFrameTime.element = System.currentTimeMillis()
                    val currentFrameIndex = Ref.IntRef()
                    currentFrameIndex.element = -1
                    val currentFrame = Ref.FloatRef()
                    val factor = Ref.FloatRef()
                    factor.element = 1f
                    val textureRatio1 = texture1Ratio
                    val frames = 240f
                    val transferFrame1 = textureRatio1 * frames
                    val transferFrame2 = texture2Ratio * frames
                    transferFrame3Ratio = 0.375f
                    interpolator = LinearInterpolator()
                    addUpdateListener(
                        StartFrameUpdater(
                            240,
                            currentFrameIndex,
                            this@StartView3,
                            factor,
                            currentFrame,
                            transferFrame1,
                            transferFrame2,
                            frames * 0.375f,
                            this
                        )
                    )
                    addListener(
                        PressedStartListener(
                            this@StartView3,
                            startFrameTime,
                            factor,
                            currentFrame,
                            currentFrameIndex
                        )
                    )
                    addListener(BoostingTextListener(this@StartView3, context))
                }
            // Each assignment builds a new animator and stores it in the same field.
            dotAlphaAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(700).apply {
                    addUpdateListener(StartViewCompleteTask(this@StartView3))
                }
            dotAlphaAnim =
                ObjectAnimator.ofFloat(0f, 1f).setDuration(4000).apply {
                    addUpdateListener(StartViewCancelTask(this@StartView3))
                }
        }
    }

    /**
     * State codes; only DEFAULT_STATE is public, and the others are private to the class and its
     * companion.
     */
    companion object {
        const val DEFAULT_STATE = 0
        private const val STAGE_PRESSED = 1
        private const val STAGE_CANCELED = 2
        private const val STAGE_CONNECTING = 3
        private const val STAGE_STOPPED = 4
        private const val STAGE_FINISHED = 5
        private const val STAGE_BOOSTING = 6
        private const val STAGE_RESUME = 7
    }
}
