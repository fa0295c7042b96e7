/*
 * Hosts one child as a side drawer that sits fully off-screen at the leading edge and is slid in
 * by changing its translationX. dispatchTouchEvent runs a small state machine over the STATE_
 * constants: an edge drag while idle starts dragging, each move shifts the child, and on release
 * settleDrawer picks open or closed from position and velocity and animates there.
 * buildSettleAnimator reuses one ValueAnimator whose end callback calls onStateChanged, the only
 * place state is written in this class. Right-to-left layout flips the edge zone, the sign of
 * translation and the thresholds.
 */
package com.miderex.lightsail.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.proxy.util.AppUtils
import app.ads.CoroutineUtils
import app.analysis.AnalyticsLogger
import app.analysis.LogSidebarViewLambda
import app.home.ui.fragment.HomeFragment
import lightsail.vpn.free.proxy.unblock.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import app.ads.asBlock

class DrawerLayout : ViewGroup {

    companion object {
        private val tag = DrawerLayout::class.java.simpleName

        // drawer closed
        private const val STATE_IDLE = 0
        // drawer follows the finger
        private const val STATE_DRAGGING = 1
        // drawer fully open
        private const val STATE_OPENED = 2
        // drawer animates to its final position
        private const val STATE_SETTLING = 3
        // a child inside the open drawer scrolls vertically
        private const val STATE_DRAGGING_SYSTEM = 4
    }

    /**
     * Width in raw pixels, not scaled by density, of the leading-edge zone where a DOWN can start
     * a drag while idle.
     */
    private var edgeSize = 40
    /**
     * Read from the layout direction in the constructor; when false the drawer sits off the right
     * edge and opens with negative translation.
     */
    @JvmField var isLeftToRight = true
    private var actionListener: ActionListener? = null

    /**
     * Screen width, used as the right edge for RTL placement, the RTL edge zone and the child's
     * measured width.
     */
    private var drawerWidth = 0
    private var peekWidth = 0
    private var touchSlop = 0
    /**
     * toggleDrawer passes this as a synthetic velocity, so its fling branch fires whenever it
     * exceeds flingThreshold.
     */
    @JvmField var maxFlingVelocity = 0
    /**
     * Ten times the system minimum fling speed, compared against velocities in pixels per second.
     */
    private var flingThreshold = 0

    /**
     * The DOWN position anchors the slop and direction tests; lastX and lastY hold the previous
     * event so moves can be applied as increments.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var touchStartTime = System.currentTimeMillis()
    /**
     * Starts as the FrameLayout built in the constructor and is re-read from child 0 on every
     * measure.
     */
    private lateinit var startView: View
    private var velocityTracker: VelocityTracker? = null

    @JvmField var state = STATE_IDLE
    /**
     * One animator reused for every settle; its 0 to 1 fraction is mapped to a translation by
     * TranslationUpdateListener.
     */
    private var settleAnimator: ValueAnimator =
        ObjectAnimator.ofFloat(0f, 1f)
    private var translationUpdateListener: TranslationUpdateListener? = null
    private var stateChangeListener: StateChangeListener? = null
    private var interpolator = DecelerateInterpolator()

    /**
     * Creates and adds the single child itself, so because each addView override checks the count,
     * any further child makes addView throw.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (context != null) {
            startView = FrameLayout(context)
            startView.layoutParams = MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            startView.id = R.id.fl_slider_content
            addView(startView)

            drawerWidth = AppUtils.getScreenWidth(context)
            peekWidth = AppUtils.dpToPx(context, 70f).toInt()
            val startViewWidth = resources.getDimension(R.dimen.slider_content_width).toInt()
            val marginRight = resources.getDimension(R.dimen.slider_content_margin_right).toInt()

            touchSlop = ViewConfiguration.get(context).scaledTouchSlop
            maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
            flingThreshold = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 10
            isLeftToRight = context.resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_RTL
        }
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * The child is always laid out just outside the screen: LTR from -width to 0, RTL from
     * drawerWidth to drawerWidth + width. Opening is done only by translationX, e.g. width 750 in
     * LTR needs translation 750 to show it at 0..750.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val startLP = startView.layoutParams as MarginLayoutParams
        val startViewWidth = startView.measuredWidth
        startView.layout(
            if (isLeftToRight) -startViewWidth else drawerWidth,
            startLP.topMargin,
            if (isLeftToRight) -startViewWidth + startViewWidth else drawerWidth + startViewWidth,
            startLP.topMargin + startView.measuredHeight
        )
    }

    /**
     * With a MATCH_PARENT child, the child width is the given size minus drawerWidth / 2 -
     * peekWidth. For example, with an exact width of 1080 and peekWidth 210, the padding is 540 -
     * 210 = 330, so the child gets exactly 750.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        checkSingleChild()
        startView = getChildAt(0)
        val startLP = startView.layoutParams as MarginLayoutParams
        startView.measure(
            getChildMeasureSpec(
                widthMeasureSpec,
                drawerWidth / 2 - peekWidth + startLP.leftMargin + startLP.rightMargin,
                startLP.width
            ),
            getChildMeasureSpec(
                heightMeasureSpec,
                startLP.topMargin + startLP.bottomMargin,
                startLP.height
            )
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While the listener's view model reports isBlocked, the whole gesture is refused, so
        // neither this view nor its children receive it.
        if (actionListener != null && (actionListener as HomeFragment).viewModel.isBlocked.get()) return false
        var consume = false
        // Masking with 0xff drops the pointer-index bits so pointer actions fall to the else path.
        when (ev.action and 0xff) {
            MotionEvent.ACTION_DOWN -> {
                touchStartTime = System.currentTimeMillis()
                velocityTracker?.clear()
                if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
                downX = ev.x
                downY = ev.y
                lastX = downX
                lastY = downY
                // Children always see DOWN first, so clicks and scrolls inside the drawer still
                // start normally.
                val handled = super.dispatchTouchEvent(ev)
                // Claims DOWN when idle inside the edge zone, or when open, so later MOVE events
                // reach this view even if no child took DOWN. For example, LTR with edgeSize 40
                // and a DOWN at x = 25 is claimed.
                if (if (state == STATE_IDLE) {
                        if (isLeftToRight)
                            downX < edgeSize
                        else
                            downX > drawerWidth - edgeSize
                    } else {
                        state == STATE_OPENED
                    }
                ) {
                    consume = true
                }
                return consume || handled
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                velocityTracker?.computeCurrentVelocity(1000)
                // Normalized so a positive value means toward opening in both directions; the
                // increments stay raw because they are added straight to translationX.
                val deltaX = if (isLeftToRight) {
                    ev.x - downX
                } else {
                    downX - ev.x
                }
                val deltaY = ev.y - downY
                val incrementDeltaX = ev.x - lastX
                val incrementDeltaY = ev.y - lastY
                when (state) {
                    STATE_IDLE -> {
                        // For example, with touchSlop 24 and a DOWN at x = 20, a move to x = 60
                        // with y + 10 gives deltaX = 40 > 24 and > 10, so the drawer starts
                        // dragging. RTL compares abs(deltaX), so a move in either direction can
                        // start it.
                        consume = if (isLeftToRight)
                            // The test uses the distance from DOWN, so a drag starts once it has
                            // moved more than touchSlop in total.
                            downX < edgeSize && deltaX > touchSlop && deltaX > abs(deltaY)
                        else
                            downX > drawerWidth - edgeSize && abs(deltaX) > touchSlop && abs(
                                deltaX
                            ) > abs(deltaY)
                        if (consume) {
                            onStateChanged(STATE_DRAGGING)
                        }
                    }
                    STATE_DRAGGING -> {
                        // Translation is capped at fully open: LTR at width and RTL at -width. For
                        // example, width 750, translation 740 and increment +30 give min(30, 10) =
                        // 10, ending at 750.
                        val finalIncrementDeltaX = if (isLeftToRight) {
                            min(incrementDeltaX, startView.width - startView.translationX)
                        } else {
                            max(incrementDeltaX, -startView.translationX - startView.width)
                        }
                        startView.translationX += finalIncrementDeltaX
                        consume = true
                    }
                    STATE_OPENED -> {
                        // direction is 1 when the finger moves down; the whole subtree including
                        // this view is searched.
                        if (abs(deltaY) > touchSlop && abs(deltaY) > abs(deltaX)
                            && canChildScroll(this, if (incrementDeltaY > 0) 1 else -1)
                        ) {
                            // a child can scroll vertically, so it gets the gesture
                            super.dispatchTouchEvent(ev)
                            onStateChanged(STATE_DRAGGING_SYSTEM)
                            consume = true
                        } else if (abs(deltaX) > touchSlop && abs(deltaX) > abs(deltaY)) {
                            // Children get a cancel copy so they drop any pressed state or gesture
                            // before the drawer takes over.
                            val cancel = MotionEvent.obtain(ev)
                            cancel.action = MotionEvent.ACTION_CANCEL
                            super.dispatchTouchEvent(cancel)
                            cancel.recycle()
                            onStateChanged(STATE_DRAGGING)
                            consume = true
                        }
                    }
                    STATE_SETTLING -> {

                    }
                    // Children keep every MOVE until UP or CANCEL ends their scroll.
                    STATE_DRAGGING_SYSTEM -> {
                        super.dispatchTouchEvent(ev)
                        consume = true
                    }
                    else -> {
                    }
                }
                // Updated after the state handling so the next increment is measured from this
                // event.
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker?.computeCurrentVelocity(1000)
                lastX = ev.x
                lastY = ev.y
                val deltaX = ev.x - downX
                val deltaY = ev.y - downY
                // Total displacement from DOWN, passed to settleDrawer as the direction of the
                // finger's net movement.
                val incrementX = ev.x - downX
                val incrementY = ev.y - lastY
                // A tap means the straight-line movement stays within touchSlop, it lasts under
                // 200 ms and the DOWN lands beyond the child. For example, with width 750 in LTR,
                // a tap at x = 900 toggles.
                if (sqrt((downX - ev.x) * (downX - ev.x) + (downY - ev.y) * (downY - ev.y)) <= touchSlop) {
                    if (System.currentTimeMillis() - touchStartTime < 200 && if (isLeftToRight)
                            downX > startView.width
                        else
                            downX < drawerWidth - startView.width
                    ) {
                        // a quick tap outside the drawer toggles it
                        toggleDrawer(true)
                    }
                }
                when (state) {
                    STATE_DRAGGING -> {
                        onStateChanged(STATE_SETTLING)
                        // Velocity is in pixels per second from the MOVE samples, and 200 ms is
                        // the longest possible settle.
                        settleDrawer(velocityTracker?.xVelocity ?: 0f, incrementX, 200L)
                        consume = true
                    }
                    STATE_OPENED -> {
                        // A horizontal swipe over the open drawer is consumed so children don't
                        // treat its UP as a click.
                        consume = abs(deltaX) > touchSlop && abs(deltaX) > abs(deltaY)
                    }
                    STATE_DRAGGING_SYSTEM -> {
                        super.dispatchTouchEvent(ev)
                        onStateChanged(STATE_OPENED)
                        consume = true
                    }
                    STATE_SETTLING -> {

                    }
                    else -> {
                    }
                }
                // The tracker lives for one gesture and is obtained again on the next DOWN.
                velocityTracker?.recycle()
                velocityTracker = null
            }
            // Mirrors UP without the tap check; CANCEL itself is not consumed, so children still
            // receive it below.
            MotionEvent.ACTION_CANCEL -> {
                if (state == STATE_DRAGGING) {
                    onStateChanged(STATE_SETTLING)
                    settleDrawer(velocityTracker?.xVelocity ?: 0f, ev.x - downX, 200L)
                } else if (state == STATE_DRAGGING_SYSTEM) {
                    onStateChanged(STATE_OPENED)
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        // Anything not claimed above, including MOVE while settling, goes to the children as
        // usual.
        return if (consume) true else super.dispatchTouchEvent(ev)
    }

    override fun addView(child: View) {
        super.addView(child)
        checkSingleChild()
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        checkSingleChild()
    }

    override fun addView(child: View, params: LayoutParams) {
        super.addView(child, params)
        checkSingleChild()
    }

    override fun addView(child: View, index: Int, params: LayoutParams) {
        super.addView(child, index, params)
        checkSingleChild()
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
        checkSingleChild()
    }

    /**
     * Throws unless exactly one child is attached; onMeasure and every addView overload rely on
     * this.
     */
    fun checkSingleChild() {
        if (childCount > 1 || childCount <= 0)
            throw IllegalStateException("DrawerLayout can have and only have one child!")
    }

    /**
     * duration is the child width, used as a divisor so the time scales with the fraction of
     * distance left. LTR example: width 750, translation 600, velocity 0 and increment +50 give
     * 600 / 750 = 0.8 ≥ 0.5, so the drawer opens in min(150 / 750, 1) × 200 = 40 ms. In RTL,
     * translation runs from 0 to -width, so a ratio ≥ -0.5 means less than half open.
     */
    fun settleDrawer(xVelocity: Float, incrementDeltaX: Float, animationDuration: Long) {
        val translationX = startView.translationX
        val offset = startView.width
        val duration = startView.width
        if (isLeftToRight) {
            if (xVelocity > flingThreshold
                || translationX / offset >= 0.5f && (incrementDeltaX >= 0 || -xVelocity < flingThreshold)
            ) {
                buildSettleAnimator(
                    (min(abs((offset - translationX) / duration), 1.0f)
                            * animationDuration).toLong(), translationX, offset.toFloat(),
                    STATE_OPENED
                ).start()
            } else if (-xVelocity > flingThreshold
                || translationX / offset < 0.5f && (incrementDeltaX <= 0 || xVelocity < flingThreshold)
            ) {
                buildSettleAnimator(
                    (min(abs(translationX / duration), 1.0f) * animationDuration).toLong(),
                    translationX,
                    0f,
                    STATE_IDLE
                ).start()
            }
        } else {
            if (xVelocity > flingThreshold
                || translationX / offset >= -0.5f && (incrementDeltaX >= 0 || -xVelocity < flingThreshold)
            ) {
                buildSettleAnimator(
                    (min(abs(translationX / duration), 1.0f) * animationDuration).toLong(),
                    translationX,
                    0f,
                    STATE_IDLE
                ).start()
            } else if (-xVelocity > flingThreshold
                || translationX / offset < -0.5f && (incrementDeltaX <= 0 || xVelocity < flingThreshold)
            ) {
                buildSettleAnimator(
                    (min(abs((offset + translationX) / duration), 1.0f)
                            * animationDuration).toLong(), translationX, (-offset).toFloat(),
                    STATE_OPENED
                ).start()
            }
        }
    }

    /**
     * The synthetic velocity and the one-pixel displacement both point toward closing: negative in
     * LTR, positive in RTL. A non-animated call caps the settle at 10 ms instead of jumping.
     */
    fun toggleDrawer(animated: Boolean) {
        settleDrawer(
            maxFlingVelocity.toFloat() * (if (isLeftToRight) -1 else 1),
            1f * (if (isLeftToRight) -1 else 1),
            if (animated) 200L else 10L
        )
    }

    /**
     * False during dragging, settling and child scrolling, even while the drawer is visibly open.
     */
    val isOpened: Boolean
        get() = state == STATE_OPENED

    /** Closes the drawer: toggleDrawer always settles toward closed. */
    @JvmOverloads
    fun close(animated: Boolean = true) {
        toggleDrawer(animated)
    }

    /**
     * Mutates the shared animator and listener objects instead of allocating new ones; the caller
     * starts the returned animator.
     */
    private fun buildSettleAnimator(
        duration: Long, startTranslationX: Float,
        endTranslationX: Float, state: Int
    ): ValueAnimator {
        return settleAnimator.let {
            // Drops the listeners from the previous settle so each run changes state only once.
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.duration = duration
            it.interpolator = interpolator
            // The first call creates the listener; later calls overwrite its endpoints and its
            // view, since onMeasure may have replaced startView.
            translationUpdateListener?.let { listener ->
                listener.startTranslation = startTranslationX
                listener.endTranslation = endTranslationX
                listener.leftView = startView
            } ?: run {
                translationUpdateListener =
                    TranslationUpdateListener(startTranslationX, endTranslationX, startView)
            }
            it.addUpdateListener(translationUpdateListener)
            stateChangeListener?.let { listener ->
                listener.state = state
            } ?: run {
                stateChangeListener = StateChangeListener(state, ::onStateChanged)
            }
            // The end callback applies the target state passed in, so the state stays SETTLING
            // until the run finishes.
            it.doOnEnd(stateChangeListener!!)
            it
        }
    }

    /**
     * Depth-first, walking children from last to first, and true as soon as any descendant
     * qualifies.
     */
    private fun canChildScroll(view: View, direction: Int): Boolean {
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                if (canChildScroll(view.getChildAt(i), direction)) return true
            }
        }

        if (view is RecyclerView) {
            // A LinearLayoutManager list whose first item is fully visible can't take a downward
            // finger move, and one whose last item is fully visible can't take an upward move.
            if ((view.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0 && direction > 0) return false
            if ((view.layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() == view.adapter?.run { itemCount - 1 } && direction < 0) return false
        }

        // Other RecyclerViews always count; other views are asked about -direction, so a finger
        // moving down checks whether content can scroll toward its top.
        return view is RecyclerView || view.canScrollVertically(-direction)
    }

    private var sidebarViewLogged = false

    /**
     * The first entry into OPENED after being closed logs a sidebar view, so each open sends one
     * event.
     */
    fun onStateChanged(state: Int) {
        this.state = state
        // The latch resets only on IDLE, so OPENED → DRAGGING → OPENED without fully closing logs
        // once.
        if (state == STATE_IDLE) sidebarViewLogged = false
        if (state == STATE_OPENED && !sidebarViewLogged) {
            sidebarViewLogged = true
            CoroutineUtils.launch(AnalyticsLogger, block = LogSidebarViewLambda(null).asBlock())
        }
    }

    /**
     * dispatchTouchEvent casts the registered listener to HomeFragment, so an implementation must
     * be that fragment.
     */
    interface ActionListener

    /**
     * Interpolates linearly on animatedFraction, which already has the animator's interpolator
     * applied. For example, start 600, end 750 and fraction 0.5 give 675.
     */
    class TranslationUpdateListener(
        var startTranslation: Float, var endTranslation: Float,
        var leftView: View
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fraction = animation?.animatedFraction ?: 0f
            leftView.translationX = startTranslation + (endTranslation - startTranslation) * fraction
        }
    }

    /**
     * Passed to doOnEnd as a plain function; the state it applies can be changed before each
     * reuse.
     */
    class StateChangeListener(var state: Int, private val onStateChanged: (Int) -> Unit) :
            (Animator) -> Unit {
        override fun invoke(animator: Animator) {
            onStateChanged(state)
        }
    }
}
