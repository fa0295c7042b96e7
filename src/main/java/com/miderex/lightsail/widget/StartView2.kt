/*
 * Draws a round start/stop button and drives it through a small integer state machine: 0 is start,
 * 1 and 2 are pressed, 3 is connecting, 4 is stop and 5 is stop requested. The button is made of
 * stacked ring drawables, a gradient button face, a text label and a kite icon. Touches in
 * dispatchTouchEvent and outside calls such as startPressed, onConnectionChanged, onStopResult and
 * resetState all go through transitionState. transitionState cancels and starts the ValueAnimators
 * built in init and then records the new state. The listeners attached in init are given this
 * view, and onDraw reads its matrices, alpha fractions, rotations and button colours on every
 * frame. Animator pause and resume, and several later steps, are posted to
 * PremiumTimeTracker.uiHandler or to the view's own message queue.
 */
package com.miderex.lightsail.widget

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.location.store.PremiumTimeTracker
import app.home.ui.fragment.ServerConnectCallback
import app.ui.animation.StartViewBackgroundListener
import app.ui.animation.StartViewEndListener
import app.ui.animation.StartViewEndListener2
import app.ui.animation.StartViewEndPostListener
import app.ui.animation.StartViewEndPostListener2
import app.ui.animation.StartViewResetListener
import app.ui.animation.StartViewResetListener2
import app.ui.animation.StartViewRotationListener
import app.ui.animation.StartViewStartListener
import app.ui.animation.StartViewStateUpdater
import kotlin.jvm.internal.Ref
import lightsail.vpn.free.proxy.unblock.R
import unnamed.StartViewAnimator
import unnamed.StartViewAnimatorListener
import unnamed.StartViewRunnable
import app.widget.anim.StartViewUpdateListener
import unnamed.TaskRunnable

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML; attrs and defStyleAttr are only passed on to View.
 */
class StartView2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Must also implement ServerConnectCallback, because the touch and transition code casts it to
     * that type and the cast throws ClassCastException otherwise. JvmField makes it a plain field
     * with no generated setter, which leaves the name free for setListener below.
     */
    @JvmField var listener: Listener? = null

    /**
     * Set to true on each move into connecting (3) from states 0, 1 and 4.
     */
    var reset = true
    /**
     * Only transitionState writes this, as its last step, so inside a transition branch it still
     * holds the old state.
     */
    private var state = 0
    var pendingStart = false
    var kiteAlpha: Float = 0.toFloat()
    /**
     * True only while transitionState handles a release that passed the tap test; the
     * pressed→start branch reads and clears it to decide whether to post StartViewRunnable(0).
     */
    private var tapCandidate = false
    var kiteWingAlpha = 0f
    /**
     * The down point and the latest point; the straight-line distance between them decides tap
     * versus drag on release.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The default of 50 px is replaced in init by ViewConfiguration's scaledTouchSlop.
     */
    private var touchSlop = 50

    /**
     * Time of the last ACTION_DOWN; a release counts as a tap only if it comes less than 200 ms
     * later.
     */
    private var lastTouchTime = System.currentTimeMillis()
    /**
     * A value of -1 means no timing window is open. onDraw opens a window on the next frame and
     * closes it once more than 1000 ms have passed. frameCount counts the frames in that window,
     * and frameDuration holds the time spent in the last onDraw.
     */
    private var frameStartTime = -1L
    private var frameCount = 0
    private var frameDuration = 0L

    /**
     * Every drawable gets bounds equal to its intrinsic size, which onDraw relies on when it
     * centres the drawable by half that size.
     */
    var startRing: Drawable? = null
    var pressedRing: Drawable? = null
    var stopRing: Drawable? = null
    var innerRing: Drawable? = null
    var middleRing: Drawable? = null
    var outerRing: Drawable? = null
    private var kiteDrawable: Drawable? = null
    private var kiteWingDrawable: Drawable? = null
    private var buttonDrawable: Drawable? = null

    /**
     * onDraw reads only the scale entries (MSCALE_X, MSCALE_Y) of these matrices and scales each
     * layer by them about the view centre. Any translation or rotation put into a matrix therefore
     * has no effect on drawing.
     */
    @JvmField val ringMatrix = Matrix()
    @JvmField val middleRingMatrix = Matrix()
    val buttonMatrix = Matrix()
    val textMatrix = Matrix()
    private val kiteMatrix = Matrix()
    val outerRingMatrix = Matrix()

    /**
     * Opacity fractions from 0 to 1, turned into drawable alpha as (value * 255).toInt(), which
     * truncates: 0.4 gives 102.
     */
    var ringAlpha = 1f
    @JvmField var middleRingAlpha = 1f
    @JvmField var innerRingAlpha = 0f
    var textAlpha = 1f
    @JvmField var spareFloat = 0f

    /**
     * In degrees; onDraw applies these as canvas rotations about the view centre.
     */
    var kiteRotation = 0f
    var kiteWingRotation = 0f

    /**
     * Scratch array reused for every matrix read in onDraw, so no array is allocated per frame.
     */
    private val matrixValues = FloatArray(9)

    /**
     * Reset to the start string on each return to state 0 from 3, 4 or 5.
     */
    var label: CharSequence = ""
    private var textPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    private var textBounds = Rect()

    var pressedGradient: GradientDrawable? = null
    var spareColors: IntArray? = null
    /**
     * Built on the first setButtonColors call; until then buttonDrawable is null and the button
     * face is not drawn. buttonColors is the four-element array handed to the gradient, and later
     * calls rewrite it in place.
     */
    private var buttonGradient: GradientDrawable? = null
    private var buttonColors: IntArray? = null

    val startHaloColorA = Color.parseColor("#ccFFDE43")
    val startHaloColorB = Color.parseColor("#ccFFDE43")
    val startHaloClear = Color.parseColor("#00FFDE43")
    val startHaloColorC = Color.parseColor("#ccFFDE43")
    val startHaloColorD = Color.parseColor("#ccFFDE43")
    val startHaloFade = Color.parseColor("#00FFDE43")

    val pressedColorA = Color.parseColor("#F0901C")
    val pressedColorB = Color.parseColor("#F08E1A")
    val pressedColorC = Color.parseColor("#F68210")
    val pressedColorD = Color.parseColor("#FD7303")

    val connectingColorA = Color.parseColor("#F0B31C")
    val connectingColorB = Color.parseColor("#F0B21B")
    val connectingColorC = Color.parseColor("#F7AD0D")
    val connectingColorD = Color.parseColor("#FFA800")

    /**
     * The button gradient colours currently in use, starting with the connecting set.
     */
    var activeColorA = connectingColorA
    var activeColorB = connectingColorB
    var activeColorC = connectingColorC
    var activeColorD = connectingColorD

    // number of animation frames the color caches hold
    private var keyframeCount = 24
    /**
     * Sized once from keyframeCount when the view is built. keyframeCount is declared above so it
     * is already 24 here. Assigning it later leaves these arrays at 24 slots. Every slot stays
     * null until cacheValue fills it.
     */
    val buttonColorCacheA = arrayOfNulls<Int>(keyframeCount)
    val buttonColorCacheB = arrayOfNulls<Int>(keyframeCount)
    val buttonColorCacheC = arrayOfNulls<Int>(keyframeCount)
    val buttonColorCacheD = arrayOfNulls<Int>(keyframeCount)
    val haloColorCacheA = arrayOfNulls<Int>(keyframeCount)
    val haloColorCacheB = arrayOfNulls<Int>(keyframeCount)
    val haloColorCacheC = arrayOfNulls<Int>(keyframeCount)
    /**
     * Blends between two ARGB colours; ArgbEvaluator keeps no per-call state, so one instance can
     * serve every caller.
     */
    val argbEvaluator = ArgbEvaluator()

    /**
     * All twelve animators are assigned in init, so they are set before any other method can read
     * them; each animates from 0 to 1 except connecting2StopAnim.
     */
    private lateinit var gradientAnim: ValueAnimator
    private lateinit var start2PressedAnim: ValueAnimator
    private lateinit var pressed2StartAnim: ValueAnimator
    private lateinit var pressed2StartAnim2: ValueAnimator
    lateinit var pressed2ConnectingAnim: ValueAnimator
    lateinit var pressed2ConnectingAnim2: ValueAnimator
    private lateinit var connecting2StopAnim: ValueAnimator
    private lateinit var stoppingHaloAnim2: ValueAnimator
    private lateinit var stop2PressedAnim: ValueAnimator
    private lateinit var pressed2StopAnim: ValueAnimator
    private lateinit var halo1Anim: ValueAnimator
    private lateinit var halo2Anim: ValueAnimator

    init {
        // Each getDrawable call returns its own Drawable object, so startRing, stopRing and
        // innerRing are distinct objects even though they come from the same resource.
        startRing = context.resources.getDrawable(R.drawable.ic_home_start_ring).also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        stopRing = context.resources.getDrawable(R.drawable.ic_home_start_ring).also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        pressedRing = context.resources.getDrawable(R.drawable.ic_home_start_ring2).also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

        // Frame timing starts closed, and the first onDraw opens it.
        frameStartTime = -1L
        val config = ViewConfiguration.get(getContext())
        touchSlop = config.scaledTouchSlop
        // innerRing starts as the plain ring. The transitions later point it at stopRing or
        // pressedRing, so which drawable is drawn as the inner ring depends on the path taken.
        innerRing = getContext().getDrawable(R.drawable.ic_home_start_ring)!!
        middleRing = getContext().getDrawable(R.drawable.ic_home_start_ring)!!

        innerRing?.setBounds(0, 0, innerRing!!.getIntrinsicWidth(), innerRing!!.getIntrinsicHeight())
        middleRing?.setBounds(0, 0, middleRing!!.getIntrinsicWidth(), middleRing!!.getIntrinsicHeight())

        kiteDrawable = getContext().getDrawable(R.drawable.ic_kite)
        kiteDrawable?.setBounds(
                0,
                0,
                kiteDrawable!!.getIntrinsicWidth(),
                kiteDrawable!!.getIntrinsicHeight()
        )
        kiteWingDrawable = getContext().getDrawable(R.drawable.ic_kite_wing)
        kiteWingDrawable?.setBounds(
                0,
                0,
                kiteWingDrawable!!.getIntrinsicWidth(),
                kiteWingDrawable!!.getIntrinsicHeight()
        )

        // Converts 20 sp to pixels with the display metrics, so the label follows the user's font
        // scale.
        textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                20f,
                context.resources.displayMetrics
        )
        textPaint.color = Color.parseColor("#F2F2F5")
        label = getContext().getText(R.string.start_view_button_start)

        // Runs forever, reversing after each 1200 ms leg. Its listener gets type 1, a step of 1f /
        // 24f and its own IntRef counter starting at -1; Ref.IntRef is a mutable box, so the
        // listener can keep and change that counter between frames.
        gradientAnim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(1200)
                .apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = AccelerateInterpolator()

                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    val callback = 1f / 24f
                    addUpdateListener(StartViewAnimatorListener(1, callback, frameCounter, this@StartView2))
                }.also {
                    // Handed to a TaskRunnable posted on uiHandler instead of being started here,
                    // so that work runs after the constructor returns.
                    PremiumTimeTracker.uiHandler.post(TaskRunnable(12, it))
                }

        // The 125 ms one-shot animators cover press and release moves. Each gets its own number
        // for StartViewUpdateListener and a fresh counter starting at -1.
        start2PressedAnim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(125)
                .apply {
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewUpdateListener(2, frameCounter, this@StartView2))
                }

        pressed2StartAnim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(125)
                .apply {
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewUpdateListener(3, frameCounter, this@StartView2))
                    addListener(StartViewEndPostListener2(this@StartView2))
                }

        pressed2StartAnim2 = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(125)
                .apply {
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewUpdateListener(4, frameCounter, this@StartView2))
                }

        kiteAlpha = 0f
        kiteWingAlpha = 0f
        // Besides its update listener, this animator carries two lifecycle listeners that are
        // given this view; the transitions into state 3 from 0, 1 and 4 start it.
        pressed2ConnectingAnim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(125)
                .apply {
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewUpdateListener(5, frameCounter, this@StartView2))
                    addListener(StartViewResetListener2(this@StartView2))
                    addListener(StartViewEndListener2(this@StartView2))
                }

        // Repeats forever with linear timing at 1000 ms per cycle. The listener also receives the
        // animator itself and two more interpolators, AccelerateInterpolator(1.2f) and
        // LinearInterpolator.
        pressed2ConnectingAnim2 = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(1000)
                .apply {
                    repeatCount = ValueAnimator.INFINITE
                    val interpolator2 = AccelerateInterpolator(1.2f)
                    val interpolator3 = LinearInterpolator()
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    interpolator = LinearInterpolator()
                    val callback = 1f / 24f
                    addUpdateListener(StartViewRotationListener(frameCounter, callback, this, interpolator2, interpolator3, this@StartView2))
                }

        // Animates from 0 to 1.291 over 1291 ms. The break values 0.375, 0.5, 0.625 and 0.7083333
        // and the end value 1.291 passed to StartViewStateUpdater are on the same scale as the
        // animated value. It keeps the default interpolator, so the value does not move at a
        // constant rate.
        val callback2 = 0.5f
        connecting2StopAnim = ObjectAnimator.ofFloat(0f, 1.291f)
                .setDuration(1291)
                .apply {
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewStateUpdater(frameCounter, callback2, 0.375f, 0.625f, 0.7083333f, 1.291f, this@StartView2))
                    addListener(StartViewEndListener(this@StartView2))
                }

        // Pulses forever, 500 ms out and 500 ms back with decelerating timing. It is started on
        // entering stop from 0 or 3, and cancelled when stop is left for 2, 3 or 0.
        stoppingHaloAnim2 = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(500)
                .apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = DecelerateInterpolator()

                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    val callback = 1f / 24f
                    addUpdateListener(StartViewAnimatorListener(0, callback, frameCounter, this@StartView2))
                    addListener(StartViewStartListener(this@StartView2))
                }

        stop2PressedAnim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(125)
                .apply {
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewUpdateListener(0, frameCounter, this@StartView2))
                }

        pressed2StopAnim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(125)
                .apply {
                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewUpdateListener(1, frameCounter, this@StartView2))
                    addListener(StartViewBackgroundListener(this@StartView2))
                }

        val valueX2 = 0.2f
        val valueY = 0.95f
        val valueX1 = 0.9f
        // Loops every 1000 ms with decelerating timing; its listener gets type 0 and the shared
        // values 0.2, 0.95 and 0.9.
        halo1Anim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(1000)
                .apply {
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = DecelerateInterpolator()

                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewAnimator(0, valueX2, valueY, valueX1, frameCounter, this@StartView2))
                    addListener(StartViewResetListener(this@StartView2))
                }.also {
                    PremiumTimeTracker.uiHandler.post(TaskRunnable(10, it))
                }
        // startDelay applies only before the first cycle, not on repeats, so this halo stays 400
        // ms behind halo1. Unlike halo1, it keeps the default interpolator.
        halo2Anim = ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(1000)
                .apply {
                    startDelay = 400
                    repeatCount = ValueAnimator.INFINITE

                    val frameCounter = Ref.IntRef()
                    frameCounter.element = -1
                    addUpdateListener(StartViewAnimator(1, valueX2, valueY, valueX1, frameCounter, this@StartView2))
                    addListener(StartViewEndPostListener(this@StartView2))
                }.also {
                    PremiumTimeTracker.uiHandler.post(TaskRunnable(11, it))
                }
    }

    /**
     * Handles the gesture here instead of waiting for onTouchEvent. Returning true keeps the rest
     * of the gesture coming to this view.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
                // A press is accepted only in start (0) or stop (4, 5). For any other state the
                // false return declines the whole gesture, so its MOVE and UP events never arrive.
                when (state) {
                    // start -> pressed
                    0 -> transitionState(1)

                    // stop -> pressed
                    4, 5 -> transitionState(2)

                    else -> return false
                }
            }

            // CANCEL goes through the same test as UP, so a cancelled press can still count as a
            // tap if it ended close to the down point and quickly.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastX = event.x
                lastY = event.y
                val distance = Math.sqrt(
                        ((downY - lastY) * (downY - lastY) + (downX - lastX) * (downX - lastX)).toDouble()
                ).toFloat()
                // A tap needs all three conditions: the view is in a pressed state, it moved no
                // more than touchSlop, and it was released under 200 ms after the down. Example
                // with a 24 px slop: a down at (100, 100) and an up at (103, 104) after 150 ms
                // gives distance 5 and counts as a tap. The same up after 250 ms falls to the else
                // branch and reverts 1→0 or 2→4.
                if ((state == 1 || state == 2) && distance <= touchSlop && (System.currentTimeMillis() - lastTouchTime < 200)) {
                    tapCandidate = true
                    when (state) {
                        // A tap on start returns to start when the listener allows premium, and
                        // the (0, 1) branch then posts StartViewRunnable(0). Otherwise the tap
                        // goes straight to connecting.
                        1 -> transitionState(
                                if (listener != null && (listener as ServerConnectCallback).isPremiumAllowed())
                                    0
                                else
                                    3
                        )

                        // A tap on stop asks to stop; onStopResult later settles state 5.
                        2 -> transitionState(5)
                    }
                } else {
                    tapCandidate = false
                    when (state) {
                        1 -> transitionState(0)
                        2 -> transitionState(4)
                    }
                }
            }

            // MOVE only tracks the latest position; the tap decision is made on release from that
            // event's own coordinates.
            MotionEvent.ACTION_MOVE -> {
                lastX = event.x
                lastY = event.y
                val distance = Math.sqrt(
                        ((downY - lastY) * (downY - lastY) + (downX - lastX) * (downX - lastX)).toDouble()
                )
            }
        }

        // The base class still sees every event except a declined DOWN, which returns before this
        // line.
        super.dispatchTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Everything below is drawn into an offscreen layer the size of the view, which the final
        // restoreToCount composites in one step.
        val saveLayer = canvas?.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null
        )

        // Holds the start time here and becomes the elapsed draw time at the end of onDraw.
        frameDuration = System.currentTimeMillis()
        if (frameStartTime == -1L) {
            frameStartTime = System.currentTimeMillis()
            frameCount = 0
        }
        frameCount++

        if (canvas != null) {
            // Layers draw in order: outer ring, inner ring, middle ring, button face, label, kite,
            // kite wing, each over the previous. Each layer is scaled by its matrix about the view
            // centre and then translated so its intrinsic box is centred. Nested save and
            // restoreToCount calls keep one layer's transform from reaching the next.
            outerRing?.let { outerRing ->
                outerRingMatrix.getValues(matrixValues)

                // The outer ring's opacity follows innerRingAlpha, which the transitions set to 1
                // on reaching stop from connecting and to 0 on leaving stop.
                outerRing.alpha = (innerRingAlpha * 255).toInt()

                val dxIn = matrixValues[Matrix.MSCALE_X]
                val dyIn = matrixValues[Matrix.MSCALE_Y]

                val saveCount = canvas.save()
                canvas.scale(dxIn, dyIn, (width / 2).toFloat(), (height / 2).toFloat())

                try {
                    // intrinsicWidth / 2 is integer division: a 101 px drawable is offset by 50
                    // px.
                    val x = canvas.width / 2f - outerRing.intrinsicWidth / 2
                    val y = canvas.height / 2f - outerRing.intrinsicHeight / 2
                    val count = canvas.save()

                    canvas.translate(x, y)

                    try {
                        outerRing.draw(canvas)
                    } finally {
                        canvas.restoreToCount(count)
                    }
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }

            innerRing?.let { innerRing ->
                ringMatrix.getValues(matrixValues)

                val dxIn = matrixValues[Matrix.MSCALE_X]
                val dyIn = matrixValues[Matrix.MSCALE_Y]

                val saveCount = canvas.save()
                // Example: after the start→connecting branch scales ringMatrix to 1.04, a 200 px
                // ring draws 208 px wide around the same centre.
                canvas.scale(dxIn, dyIn, (width / 2).toFloat(), (height / 2).toFloat())
                val x = width / 2f - innerRing.intrinsicWidth / 2
                val y = height / 2f - innerRing.intrinsicHeight / 2
                val count = canvas.save()
                canvas.translate(x, y)
                try {
                    innerRing.alpha = (ringAlpha * 255).toInt()
                    innerRing.draw(canvas)
                } finally {
                    canvas.restoreToCount(count)
                }
                canvas.restoreToCount(saveCount)
            }

            middleRing?.let { middleRing ->
                middleRingMatrix.getValues(matrixValues)

                val dxIn = matrixValues[Matrix.MSCALE_X]
                val dyIn = matrixValues[Matrix.MSCALE_Y]

                val saveCount = canvas.save()
                canvas.scale(dxIn, dyIn, (width / 2).toFloat(), (height / 2).toFloat())
                try {
                    // Uses bounds instead of intrinsic size; init sets the bounds to the intrinsic
                    // size, so both give the same offset.
                    val x = canvas.width / 2f - middleRing.bounds.width() / 2
                    val y = canvas.height / 2f - middleRing.bounds.height() / 2
                    val count = canvas.save()
                    canvas.translate(x, y)
                    try {
                        middleRing.alpha = (middleRingAlpha * 255).toInt()
                        middleRing.draw(canvas)
                    } finally {
                        canvas.restoreToCount(count)
                    }
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }

            buttonDrawable?.let { buttonDrawable ->
                buttonMatrix.getValues(matrixValues)

                val dxIn = matrixValues[Matrix.MSCALE_X]
                val dyIn = matrixValues[Matrix.MSCALE_Y]

                val saveCount = canvas.save()
                canvas.scale(dxIn, dyIn, (width / 2).toFloat(), (height / 2).toFloat())
                try {
                    val x = canvas.width / 2f - buttonDrawable.intrinsicWidth / 2
                    val y = canvas.height / 2f - buttonDrawable.intrinsicHeight / 2
                    val count = canvas.save()
                    canvas.translate(x, y)
                    try {
                        buttonDrawable.draw(canvas)
                    } finally {
                        canvas.restoreToCount(count)
                    }
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }

            // Measured on every frame because label can change between frames.
            textPaint.getTextBounds(label.toString(), 0, label.length, textBounds)
            textMatrix.getValues(matrixValues)

            val dxText = matrixValues[Matrix.MSCALE_X]
            val dyText = matrixValues[Matrix.MSCALE_Y]

            val saveCount = canvas.save()
            canvas.scale(dxText, dyText, (width / 2).toFloat(), (height / 2).toFloat())
            try {
                val x = canvas.width / 2f - textBounds.width() / 2
                // drawText places the baseline, so moving down by half the text height roughly
                // centres the glyphs vertically.
                val y = canvas.height / 2f + textBounds.height() / 2
                val count = canvas.save()
                canvas.translate(x, y)

                try {
                    // setColor also resets the paint's alpha to the colour's own alpha, so
                    // textAlpha has to be applied after it. Swapping these two lines would draw
                    // the label fully opaque.
                    textPaint.color = Color.WHITE
                    textPaint.alpha = (textAlpha * 255).toInt()
                    canvas.drawText(label.toString(), 0f, 0f, textPaint)
                } finally {
                    canvas.restoreToCount(count)
                }
            } finally {
                canvas.restoreToCount(saveCount)
            }

            kiteDrawable?.let { kiteDrawable ->
                kiteMatrix.getValues(matrixValues)

                // Truncates, so a kiteAlpha of 0.5 gives 127.
                kiteDrawable.alpha = (kiteAlpha * 255f).toInt()

                val dxIn = matrixValues[Matrix.MSCALE_X]
                val dyIn = matrixValues[Matrix.MSCALE_Y]
                val degree = kiteRotation
                val positionX = (width / 2).toFloat()
                val positionY = (height / 2).toFloat()

                val saveCount = canvas.save()
                // The kite is rotated by kiteRotation about the view centre before the kiteMatrix
                // scale is applied.
                canvas.rotate(degree, positionX, positionY)

                try {
                    val saveX = canvas.save()
                    canvas.scale(dxIn, dyIn, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
                    try {
                        val x = canvas.width / 2f - kiteDrawable.intrinsicWidth / 2
                        val y = canvas.height / 2f - kiteDrawable.intrinsicHeight / 2
                        val count = canvas.save()
                        canvas.translate(x, y)
                        try {
                            kiteDrawable.draw(canvas)
                        } finally {
                            canvas.restoreToCount(count)
                        }
                    } finally {
                        canvas.restoreToCount(saveX)
                    }
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }

            // The wing layer gets rotation only; no matrix scale is applied, so it draws at
            // intrinsic size.
            kiteWingDrawable?.let { kiteWingDrawable ->
                kiteWingDrawable.alpha = (kiteWingAlpha * 255f).toInt()

                val degree = kiteWingRotation
                val positionX = (width / 2).toFloat()
                val positionY = (height / 2).toFloat()

                val saveCount = canvas.save()
                canvas.rotate(degree, positionX, positionY)

                try {
                    val neg = canvas.width / 2f - kiteWingDrawable.intrinsicWidth / 2
                    val posX = canvas.height / 2f - kiteWingDrawable.intrinsicHeight / 2
                    val count = canvas.save()
                    canvas.translate(neg, posX)
                    try {
                        kiteWingDrawable.draw(canvas)
                    } finally {
                        canvas.restoreToCount(count)
                    }
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            }
        }

        // Elapsed draw time of this frame in ms. Once more than 1000 ms have passed since the
        // window opened, it is closed so the next frame starts a fresh count.
        frameDuration = System.currentTimeMillis() - frameDuration
        if (System.currentTimeMillis() - frameStartTime > 1000) {
            frameStartTime = -1
        }
        // Restoring to the count that saveLayer returned composites the layer and also drops any
        // save still open above it.
        canvas?.restoreToCount(saveLayer!!)
    }

    /**
     * Gives Java-style callers a setter with the same effect as assigning the field.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Matches the (new, old) pair against the listed moves; any other pair changes nothing except
     * state. For example, transitionState(4) from 5 only sets state 4, and transitionState(3)
     * while already in 3 does nothing. Passing old explicitly picks a branch regardless of the
     * real state.
     */
    fun transitionState(new: Int, old: Int = state) {
        when (Pair(new, old)) {

            // start -> pressed
            Pair(1, 0) -> {
                // Cancels the release animation and the idle start loops so only the press
                // animation runs, and hides the inner and middle rings at once.
                pressed2StartAnim.cancel()
                gradientAnim.cancel()
                start2PressedAnim.start()
                halo1Anim.cancel()
                halo2Anim.cancel()
                ringAlpha = 0f
                middleRingAlpha = 0f
            }

            // pressed -> start
            Pair(0, 1) -> {
                start2PressedAnim.cancel()
                pressed2StartAnim.start()
                // Read and cleared before acting, so a later 1→0 revert that was not a tap cannot
                // post the runnable.
                val didTap = tapCandidate
                tapCandidate = false
                if (didTap) {
                    if (listener != null && (listener as ServerConnectCallback).isPremiumAllowed()) {
                        // 150 ms is longer than the 125 ms pressed2StartAnim started just above,
                        // so the runnable runs after that animation's run time.
                        postDelayed(StartViewRunnable(0, this), 150)
                    }
                }
            }

            // pressed -> connecting
            Pair(3, 1) -> {
                pressed2ConnectingAnim.start()
                reset = true
                // post runs the runnable after this call returns, by which time state already
                // reads 3.
                post(StartViewRunnable(1, this@StartView2))
            }

            // connected -> stop
            Pair(4, 3) -> {
                // Stops the connecting animator and shows the outer ring at full opacity before
                // the stop pulse starts.
                connecting2StopAnim.cancel()
                innerRingAlpha = 1f
                stoppingHaloAnim2.start()
            }

            // stop -> pressed
            Pair(2, 4) -> {
                // Leaving stop hides the outer ring and sets its scale back to 1; cancelling the
                // pulse animators does not reset this matrix.
                innerRingAlpha = 0f
                outerRingMatrix.setScale(1f, 1f)
                stop2PressedAnim.start()
                connecting2StopAnim.cancel()
                stoppingHaloAnim2.cancel()
            }

            // pressed -> stop
            Pair(4, 2) -> {
                stop2PressedAnim.cancel()
                pressed2StopAnim.start()
            }

            // pressed -> start
            Pair(0, 2) -> {
                stop2PressedAnim.cancel()
                pressed2StartAnim.start()
                // Posted, so the runnable sees state already set to 0.
                post(StartViewRunnable(2, this@StartView2))
            }

            // pressed -> stop requested
            Pair(5, 2) -> {
                stop2PressedAnim.cancel()
                pressed2StopAnim.start()
                // 150 ms is longer than the 125 ms pressed2StopAnim started just above.
                postDelayed(StartViewRunnable(3, this@StartView2), 150)
            }

            // stop requested -> start
            Pair(0, 5) -> {
                // Full return to start after a confirmed stop: the stop and kite visuals are
                // cleared, the label is reset and the three idle loops restart.
                connecting2StopAnim.cancel()
                stoppingHaloAnim2.cancel()
                innerRingAlpha = 0f
                kiteAlpha = 0f
                kiteWingAlpha = 0f
                textAlpha = 1f
                label = getContext().getText(R.string.start_view_button_start)
                gradientAnim.start()
                halo1Anim.start()
                halo2Anim.start()
                post(StartViewRunnable(4, this@StartView2))
            }

            // connecting -> start
            Pair(0, 3) -> {
                pressed2ConnectingAnim.cancel()
                pressed2ConnectingAnim2.cancel()
                // Uses pressed2StartAnim2 for this release instead of pressed2StartAnim.
                pressed2StartAnim2.start()
                kiteAlpha = 0f
                kiteWingAlpha = 0f
                textAlpha = 1f
                label = getContext().getText(R.string.start_view_button_start)
                gradientAnim.start()
                halo1Anim.start()
                halo2Anim.start()
            }

            // start -> stop
            Pair(4, 0) -> {
                // Goes straight from idle to stop, as onConnectionChanged(true) does in state 0.
                // The idle loops stop, innerRing is pointed at stopRing at 40 % opacity and normal
                // scale, and the stop pulse begins.
                gradientAnim.cancel()
                halo1Anim.cancel()
                halo2Anim.cancel()
                innerRing = stopRing
                ringAlpha = 0.4f
                ringMatrix.setScale(1f, 1f)
                middleRingAlpha = 0f
                stoppingHaloAnim2.start()
            }

            // stop -> connecting
            Pair(3, 4) -> {
                innerRingAlpha = 0f
                outerRingMatrix.setScale(1f, 1f)
                connecting2StopAnim.cancel()
                stoppingHaloAnim2.cancel()
                // The label is hidden while connecting; only the (0, 3) and (0, 5) branches set
                // textAlpha back to 1.
                textAlpha = 0f
                pressed2ConnectingAnim.start()
                reset = true
            }

            // stop -> start
            Pair(0, 4) -> {
                innerRingAlpha = 0f
                outerRingMatrix.setScale(1f, 1f)
                connecting2StopAnim.cancel()
                pressed2ConnectingAnim2.cancel()
                stoppingHaloAnim2.cancel()
                label = getContext().getText(R.string.start_view_button_start)
                gradientAnim.start()
                halo1Anim.start()
                halo2Anim.start()
            }

            // start -> connecting
            Pair(3, 0) -> {
                // Connecting without a press, as startPressed does from 0: the button face gets
                // the pressed colours, and innerRing becomes pressedRing at 1.04 scale.
                gradientAnim.cancel()
                halo1Anim.cancel()
                halo2Anim.cancel()
                middleRingAlpha = 0f
                ringAlpha = 1f
                ringMatrix.setScale(1.04f, 1.04f)
                // If setButtonColors has not been called before, this call creates the button
                // face.
                setButtonColors(pressedColorA, pressedColorB, pressedColorC, pressedColorD)
                innerRing = pressedRing
                pressed2ConnectingAnim.start()
                reset = true
            }
        }
        // Written after the branch, so branches act on the old value, while runnables they posted
        // run later and see the new one.
        state = new
    }

    /**
     * Acts only on a pending stop request (state 5). true returns to start with the full reset;
     * false sets state 4 with no animator changes, because (4, 5) has no branch.
     */
    fun onStopResult(stop: Boolean) {
        if (state != 5) {
            return
        }
        if (stop) {
            transitionState(0)
        } else {
            transitionState(4)
        }
    }

    /**
     * Returns to start from connecting or stop; in any other state it does nothing.
     */
    fun resetState() {
        when (state) {
            3 -> transitionState(0)
            4 -> transitionState(0)
        }
    }

    /**
     * Begins connecting from start or stop without a touch.
     */
    fun startPressed() {
        when (state) {
            0, 4 -> transitionState(3)
        }
    }

    /**
     * transitionState(3) animates only from 0, 1 or 4; from other states it only sets state 3.
     * onConnectStart is then called whenever a listener is set, and a listener that is not a
     * ServerConnectCallback throws on the cast.
     */
    fun onPressChanged(connecting: Boolean) {
        if (connecting) {
            transitionState(3)
            (listener as ServerConnectCallback?)?.onConnectStart()
        }
    }

    /**
     * The four values are the gradient stops from the top of the oval to the bottom.
     */
    fun setButtonColors(top: Int, upper: Int, lower: Int, bottom: Int) {
        if (buttonGradient == null) {
            buttonGradient = GradientDrawable()
            // The oval is sized from the home_start_view_real_button_size dimension, and that size
            // becomes the intrinsic size used for the bounds below.
            val dimension = context!!.resources.getDimension(R.dimen.home_start_view_real_button_size)
            buttonGradient?.setShape(GradientDrawable.OVAL)
            buttonGradient?.setSize(dimension.toInt(), dimension.toInt())
            buttonGradient?.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            buttonColors = intArrayOf(top, upper, lower, bottom)
            buttonGradient?.setColors(buttonColors)
            buttonDrawable = buttonGradient
        } else {
            buttonColors?.set(0, top)
            buttonColors?.set(1, upper)
            buttonColors?.set(2, lower)
            buttonColors?.set(3, bottom)
            // mutate gives this drawable its own state before the colours change. Calling
            // setColors again makes the drawable take the rewritten array.
            buttonGradient?.mutate()
            buttonGradient?.setColors(buttonColors)
            buttonDrawable = buttonGradient
        }
        buttonDrawable?.let {
            // Bounds equal to the intrinsic size let onDraw's half-size offset centre the face;
            // the ?: 0 would give empty bounds for a null drawable.
            it.setBounds(0, 0, buttonDrawable?.intrinsicWidth ?: 0, buttonDrawable?.intrinsicHeight ?: 0)
        }
        // postInvalidate requests a redraw and may be called from threads other than the UI
        // thread.
        postInvalidate()
    }

    // stores the color for a frame only when that slot is still empty
    fun cacheValue(colors: Array<Int?>?, index: Int, color: Int) {
        // A null array does nothing. An index outside the array makes getOrNull return null, so
        // the write is reached and throws ArrayIndexOutOfBoundsException. Example: two calls for
        // slot 5 keep only the first colour.
        if (colors?.getOrNull(index) == null && colors != null) {
            colors[index] = color
        }
    }

    interface Listener {
        /** Whether the saved server may be used as a premium one now. */
        fun isPremiumAllowed(): Boolean
        /** The view moved to connecting. */
        fun onConnectStart()
        /** The user asked to stop the connection. */
        fun onStopRequested()
    }

    // The animators unnamed.TaskRunnable starts once a listener of this view has ended.
    companion object {
        /**
         * JvmStatic gives Java callers static getters for these private animators.
         */
        @JvmStatic fun getGradientAnim(view: StartView2) = view.gradientAnim
        @JvmStatic fun getHalo1Anim(view: StartView2) = view.halo1Anim
        @JvmStatic fun getHalo2Anim(view: StartView2) = view.halo2Anim
        @JvmStatic fun getPressed2ConnectingAnim2(view: StartView2) = view.pressed2ConnectingAnim2
        @JvmStatic fun getStoppingHaloAnim2(view: StartView2) = view.stoppingHaloAnim2
    }

    /**
     * Posted on uiHandler, so the pause happens when that handler runs it, not before this method
     * returns. pause ignores animators that are not running, so all twelve can be listed whatever
     * the state.
     */
    fun pauseAnimators() {
        PremiumTimeTracker.uiHandler.post {
            gradientAnim.pause()
            halo1Anim.pause()
            halo2Anim.pause()
            start2PressedAnim.pause()
            pressed2StartAnim.pause()
            pressed2StartAnim2.pause()
            pressed2ConnectingAnim.pause()
            pressed2ConnectingAnim2.pause()
            connecting2StopAnim.pause()
            stoppingHaloAnim2.pause()
            stop2PressedAnim.pause()
            pressed2StopAnim.pause()
        }
    }

    /**
     * Posted the same way as pauseAnimators; resume affects only animators that are paused.
     */
    fun resumeAnimators() {
        PremiumTimeTracker.uiHandler.post {
            gradientAnim.resume()
            halo1Anim.resume()
            halo2Anim.resume()
            start2PressedAnim.resume()
            pressed2StartAnim.resume()
            pressed2StartAnim2.resume()
            pressed2ConnectingAnim.resume()
            pressed2ConnectingAnim2.resume()
            connecting2StopAnim.resume()
            stoppingHaloAnim2.resume()
            stop2PressedAnim.resume()
            pressed2StopAnim.resume()
        }
    }

    /**
     * When connected, start jumps to stop, while connecting starts connecting2StopAnim on
     * uiHandler and leaves state at 3. When disconnected, only connecting returns to start; every
     * other state is left as it is.
     */
    fun onConnectionChanged(connected: Boolean) {
        when (connected) {
            true -> {
                when (state) {
                    0 -> transitionState(4)

                    3 -> {
                        PremiumTimeTracker.uiHandler.post {
                            connecting2StopAnim.start()
                        }
                    }
                }
            }

            false -> {
                if (state == 3) {
                    transitionState(0)
                }
            }
        }
    }
}
