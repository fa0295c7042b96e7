/*
 * Hosts exactly one child as a bottom sheet: the child is laid out so only its lower peekHeight
 * shows, and its translationY moves between 0 (collapsed) and peekHeight minus its height
 * (expanded). dispatchTouchEvent runs a four-state machine (collapsed, dragging, settling,
 * expanded) that decides, per gesture, whether touches go to the child or move the sheet. On lift,
 * settle picks a rest place from velocity and how far the sheet has risen, then reuses one
 * animator whose update listener moves the child and whose end action stores the final state. Each
 * move reports a 0..1 slide fraction to progressListener, and onDraw fills a curved shape built by
 * updatePath.
 */
package com.miderex.lightsail.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.fragment.SheetExpandListener
import app.home.fragment.SheetStateCallback
import app.proxy.util.AppUtils
import app.widget.anim.EndActionListener
import app.widget.anim.EndActionListenerTwo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import unnamed.AnimatorNoOpAction

class BottomSheetLayout(context: Context, attributeSet: AttributeSet?): ViewGroup(context, attributeSet) {
    interface ProgressListener {
        fun updateSlideProgress(progress: Float)
    }

    interface OnSheetScrollListener : ProgressListener

    interface OpenListener {
        fun onExpandChanged(expanded: Boolean)
    }

    /**
     * Declares nothing, yet dispatchTouchEvent casts any listener set here to SheetStateCallback,
     * so a listener must also be one.
     */
    interface ActionListener {
    }

    private var contentView: View? = null

    /**
     * Holds one of the STATE_ constants; Java callers see it as a public field.
     */
    @JvmField var state = STATE_COLLAPSED

    /** The sheet's state; Java callers read it as the field state. */
    private var sheetState: Int
        get() = state
        set(value) { state = value }

    /**
     * Collapsed height plus the hidden top strip; onLayout shows this much of the child at rest.
     */
    private var peekHeight = 0f
    private var collapsedHeight = 0f
    private var sheetHeight = 0f
    private var screenWidth = 0F
    private var curveWidth = 0F
    /**
     * Cap on the progress that updatePath uses to change the shape; set to 0.3 in init.
     */
    @JvmField var slideEndProgress = 0F
    private var isLtr = false

    private lateinit var startPoint: PointF
    private lateinit var topCenterPoint: PointF
    private lateinit var endPoint: PointF

    private lateinit var paint: Paint
    private var path:Path = Path()
    private var interpolator: OvershootInterpolator = OvershootInterpolator(0f)

    private var progressListener: ProgressListener? = null

    /**
     * Time of the last ACTION_DOWN; a gesture shorter than 70 ms within touch slop counts as a
     * tap.
     */
    private var touchDownTime = System.currentTimeMillis()

    private var openListener: OpenListener? = null

    /**
     * Finger position at ACTION_DOWN; UP and MOVE measure total travel from it.
     */
    private var down = PointF(0f, 0f)
    /**
     * Finger position at the previous event, so MOVE can apply only the step since then.
     */
    private var last = PointF(0f, 0f)

    /**
     * Created on ACTION_DOWN, fed on ACTION_MOVE, recycled and nulled on ACTION_UP or
     * ACTION_CANCEL.
     */
    private var velocityTracker: VelocityTracker? = null
    private var touchSlop = 0
    private var maxFlingVelocity = 0
    /**
     * Ten times the platform's minimum fling velocity, in pixels per second; settle compares
     * speeds against it.
     */
    private var flingVelocityThreshold = 0

    /**
     * Written only by setOriginalTranslationY; it mirrors this layout's own translationY, not the
     * child's.
     */
    @JvmField var slideOffset = 0F

    private var actionListener: ActionListener? = null

    /**
     * One animator from 0 to 1, shared by every settle; its fraction drives the child through
     * SettleUpdateListener.
     */
    private lateinit var settlingAnim: ValueAnimator
    private var settleUpdateListener: SettleUpdateListener? = null
    private var settleEndAction: SettleEndAction? = null
    /**
     * Handed to EndActionListenerTwo each time a settle is cancelled.
     */
    private var endAction: (Animator) -> Unit = AnimatorNoOpAction.DEFAULT_INSTANCE as (Animator) -> Unit

    init {
        slideEndProgress = 0.3f
        curveWidth = 30f
        isLtr = true
        screenWidth = AppUtils.getScreenWidth(context).toFloat()
        val screenHeight = AppUtils.getScreenHeight(context)
        context.resources.getDimension(lightsail.vpn.free.proxy.unblock.R.dimen.item_5_apps_icon_size)
        curveWidth = resources.getDimension(lightsail.vpn.free.proxy.unblock.R.dimen.home_bottom_item_horizontal_margin)
        val density = resources.displayMetrics.density
        val topTip = resources.getDimension(lightsail.vpn.free.proxy.unblock.R.dimen.launcher_top_hide_height)
        // peekHeight exceeds collapsedHeight by the top strip; the touch band checks below use
        // both.
        peekHeight = resources.getDimension(lightsail.vpn.free.proxy.unblock.R.dimen.home_launcher_layout_collapsed_height) + topTip
        collapsedHeight = resources.getDimension(lightsail.vpn.free.proxy.unblock.R.dimen.home_launcher_layout_collapsed_height)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        // Example: a minimum fling of 50 px/s gives a threshold of 500 px/s.
        flingVelocityThreshold = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 10
        settlingAnim = ObjectAnimator.ofFloat(*floatArrayOf(0f, 1f))

        // sheetHeight is still 0 here, so these points are placeholders until onSizeChanged
        // rebuilds them from the real height.
        startPoint = PointF(0f, sheetHeight - collapsedHeight/2)
        topCenterPoint = PointF(screenWidth/2, collapsedHeight)
        endPoint = PointF(screenWidth, sheetHeight - collapsedHeight/2)

        PointF(screenWidth/2, sheetHeight)

        paint = Paint(1)
        paint.color = Color.parseColor("#545DC9")

        updatePath(0f)
        setBackgroundColor(Color.TRANSPARENT)

        // Read last, after the defaults above, so the configured layout direction decides which
        // edge SideBar checks use.
        val configLayoutDirection = context.resources.configuration.layoutDirection
        isLtr = configLayoutDirection != View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Reports whether something under (x, y) should keep a vertical drag in [direction] (positive
     * when the finger moves down) instead of the sheet. It recurses through view groups; a
     * RecyclerView claims the drag unless its first item is fully shown and the finger moves down;
     * a SideBar claims it when x lies on its inner side; other views report false.
     */
    private fun canScrollAt(view: View, direction: Int, x: Float, y: Float): Boolean {
        if (view is ViewGroup) {
            run {
                // Children under the finger are visited last to first, so views drawn on top are
                // asked first.
                var i = view.childCount - 1
                while (i >= 0) {
                    val child = view.getChildAt(i)
                    // isUnder works in window coordinates, so x and y stay in this layout's space
                    // at every depth of the recursion.
                    if (isUnder(child, x, y) && canScrollAt(child, direction, x, y)) {
                        return true
                    }
                    i--
                }
            }
        }
        val isRecyclerView = view is RecyclerView
        if (isRecyclerView) {
            val manager = (view as RecyclerView).layoutManager
            if ((manager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0 && direction > 0) {
                // 顶部不可滑
                return false
            }
        }
        // Any RecyclerView under the finger counts as scrollable, except in the case handled just
        // above.
        if (isRecyclerView) {
            return true
        }
        if (view is SideBar) {
            if (!isLtr && x > view.right) {
                return false
            }
            if (isLtr && x < view.left) {
                return false
            }
            return true
        }
        return if (isRecyclerView) {
            view.canScrollVertically(direction)
        } else false
    }

    /** Whether the point [x], [y] of this layout lies on [child] where it is drawn. */
    private fun isUnder(child: View, x: Float, y: Float): Boolean {
        val origin = IntArray(2)
        val at = IntArray(2)
        // Both locations are in window space; subtracting turns the child's place into this
        // layout's coordinates even for deep descendants.
        getLocationInWindow(origin)
        child.getLocationInWindow(at)
        val left = at[0] - origin[0]
        val top = at[1] - origin[1]
        return x >= left && x < left + child.width && y >= top && y < top + child.height
    }

    /**
     * Passes only when exactly one child is present; zero or two or more children throw.
     */
    private fun checkChildCount() {
        if (!(childCount > 1) && childCount > 0) {
            return
        }
        throw IllegalStateException("BottomSheetLayout can have and only have one child!")
    }

    /**
     * The check runs after the add, so a second child is already attached when the exception is
     * thrown.
     */
    override fun addView(child: View) {
        super.addView(child)
        checkChildCount()
    }

    override fun addView(child: View, params: LayoutParams) {
        super.addView(child, params)
        checkChildCount()
    }

    override fun addView(child: View, width: Int, height: Int) {
        super.addView(child, width, height)
        checkChildCount()
    }

    override fun addView(child: View, index: Int) {
        super.addView(child, index)
        checkChildCount()
    }

    override fun addView(child: View, index: Int, params: LayoutParams) {
        super.addView(child, index, params)
        checkChildCount()
    }

    /** The sheet is away from its collapsed place: dragged, settling or expanded. */
    val isDragging: Boolean
        get() = sheetState != STATE_COLLAPSED

    /** The sheet rests in its collapsed place. */
    fun isCollapsed(): Boolean = sheetState == STATE_COLLAPSED

    /** Settles the sheet back to collapsed. */
    fun collapse() {
        settleFromState()
    }

    /** How far the sheet rises when expanded: the content height above the peek height. */
    val maxOffset: Int
        get() = (contentView!!.height - peekHeight).toInt()

    /**
     * Settles the sheet to translationY [target] like a fling would: a target above the rest
     * place ends expanded, any other ends collapsed. [velocity] is not used.
     */
    fun animateTo(target: Float, velocity: Float) {
        // The animation starts from the child's current translationY, so a call during a drag or
        // settle continues from wherever the sheet is.
        animateSettle(300L, contentView!!.translationY, target, if (target < 0f) STATE_EXPANDED else STATE_COLLAPSED).start()
    }

    fun isExpanded(): Boolean {
        return sheetState == STATE_EXPANDED
    }

    /**
     * Returning false for ACTION_DOWN makes the framework send no later events of that gesture
     * here, so each early return false drops the whole gesture. When a state branch leaves consume
     * false, the event still reaches the children through the final super call.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        var consume = false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                // Reuses the tracker if a gesture ended without UP or CANCEL, clearing its old
                // samples first.
                velocityTracker?.clear()
                velocityTracker = velocityTracker ?: VelocityTracker.obtain()
                down = PointF(event.x, event.y)
                last = PointF(event.x, event.y)
                when (sheetState) {
                    STATE_COLLAPSED -> {
                        // The child's bottom collapsedHeight band starts a possible sheet drag;
                        // the strip between peekHeight and collapsedHeight ignores the gesture;
                        // touches above fall through to the children.
                        if (!(down.y > contentView!!.height - collapsedHeight)) {
                            if (down.y > contentView!!.height - peekHeight) {
                                return false
                            }
                        } else {
                            // A blocked or restricted expand settles the owner's sheet, posts the
                            // matching event and drops the gesture, so the band cannot start a
                            // drag.
                            if (actionListener != null) {
                                val owner = (actionListener as SheetStateCallback).owner
                                val blocked =
                                    if (owner.viewModel.expandBlocked.get()) {
                                        owner.bottomSheet?.settleFromState()
                                        owner.viewModel.expandBlockedEvent.postValue(true)
                                        true
                                    } else if (!owner.viewModel.expandRestricted.get()) {
                                        false
                                    } else {
                                        owner.bottomSheet?.settleFromState()
                                        owner.viewModel.expandRestrictedEvent.postValue(true)
                                        true
                                    }
                                if (blocked) {
                                    return false
                                }
                            }
                            // The down is still passed on so a child in the band can take a tap;
                            // MOVE cancels it once a drag begins.
                            consume = true
                            super.dispatchTouchEvent(event)
                        }
                    }
                    // A touch during a settle grabs the sheet: the change to dragging cancels the
                    // animation, and the child gets no down.
                    STATE_SETTLING -> {
                        setSheetState(STATE_DRAGGING)
                        consume = true
                    }
                    STATE_EXPANDED -> {
                        consume = true
                        super.dispatchTouchEvent(event)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The velocity is in pixels per second. The tracker is fed only on MOVE. A
                // cancelled gesture settles the sheet as a lift does.
                velocityTracker?.computeCurrentVelocity(1000)
                last = PointF(event.x, event.y)
                // Straight-line finger travel since the down, used only for the tap test.
                val downUp = PointF(down.x - event.x, down.y - event.y)
                val downUpDistance = sqrt(downUp.x * downUp.x + downUp.y * downUp.y)

                // Net vertical finger travel: positive means the finger ended lower than it
                // started. settle uses its sign to break ties near the halfway point.
                val sheetTranslationY = event.y - down.y
                when (sheetState) {
                    STATE_COLLAPSED -> {
                        if (downUpDistance <= touchSlop && System.currentTimeMillis() - touchDownTime < 70) {
                            super.dispatchTouchEvent(event)
                        }
                    }
                    // Going through settling first means the end action's later change to
                    // collapsed counts as a SETTLING to COLLAPSED step.
                    STATE_DRAGGING, STATE_SETTLING -> {
                        setSheetState(STATE_SETTLING)
                        settle(velocityTracker?.yVelocity ?: 0f, sheetTranslationY)
                        consume = true
                    }
                    STATE_EXPANDED -> {
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null

            }
            MotionEvent.ACTION_MOVE -> {

                // 计算速度 方向：向上为负，向下为正
                velocityTracker?.addMovement(event)
                velocityTracker?.computeCurrentVelocity(1000)

                // Total distance from the down, for the tap test; the step from last follows.
                val downCurrent = PointF(down.x - event.x, down.y - event.y)
                val downCurrentDistance = sqrt(downCurrent.x * downCurrent.x + downCurrent.y * downCurrent.y)
                // 计算位移
                val currentSpeed = PointF(event.x - last.x, event.y - last.y)

                when (sheetState) {
                    STATE_COLLAPSED -> {
                        // Once the finger leaves the slop vertically from a down in the band, the
                        // children get a cancel copy so they drop presses, and the state becomes
                        // dragging. The move that crossed the slop is not applied, because last is
                        // updated at the end of every move.
                        if (down.y > contentView!!.height - collapsedHeight && abs(down.y - event.y) > touchSlop) {
                            consume = true
                            val newEvent = MotionEvent.obtain(event)
                            newEvent.action = MotionEvent.ACTION_CANCEL
                            super.dispatchTouchEvent(newEvent)
                            setSheetState(STATE_DRAGGING)
                        }

                        if (downCurrentDistance <= touchSlop && System.currentTimeMillis() - touchDownTime < 70) {
                            super.dispatchTouchEvent(event)
                        }
                    }
                    STATE_DRAGGING -> {
                        consume = true
                        // Negative: the lowest translationY allowed, where the whole child is
                        // shown. Example: child height 1000 and peek 200 give -800.
                        val maxTranUp = peekHeight - contentView!!.height
                        var dy = currentSpeed.y
                        // Clamps the step so translationY never goes above 0 or below maxTranUp.
                        // Example: translation -790 and step -30 give max(-30, -10) = -10, ending
                        // at -800.
                        dy = max(dy, -contentView!!.translationY + maxTranUp)
                        if (contentView!!.translationY + dy > 0) {
                            dy = -contentView!!.translationY
                        }
                        contentView!!.translationY += dy

                        progressListener?.let {
                            // Divides by this layout's height, not the child's. Example:
                            // translation -400, height 1000, peek 200 give 400 / 800 = 0.5.
                            val fraction = abs(contentView!!.translationY/(height - peekHeight))
                            it.updateSlideProgress(fraction)
                        }
                    }
                    // Moves during a settle are swallowed; only a new down can grab the sheet.
                    STATE_SETTLING -> {
                        consume = true
                    }
                    STATE_EXPANDED -> {
                        consume = true
                        super.dispatchTouchEvent(event)
                        // Children keep getting moves; once a mostly vertical move passes the slop
                        // and nothing under the finger can scroll that way, the sheet takes over.
                        // From then on the DRAGGING branch consumes moves without passing them to
                        // the children.
                        if (abs(down.y - event.y) > touchSlop && abs(down.y - event.y) > abs(down.x - event.x)) {
                            if (!canScrollAt(this, if (currentSpeed.y > 0) {
                                    1
                                } else {
                                    -1
                                }, event.x, event.y)) {
                                setSheetState(STATE_DRAGGING)
                            }
                        }
                    }
                }
                last = PointF(event.x, event.y)
            }
        }
        return if (consume) {
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    /**
     * The default for from is read before the assignment below, so it is the state being left.
     * Open listeners hear true on every change to expanded and false on every change to collapsed,
     * even when the state was already that.
     */
    private fun setSheetState(
        state: Int,
        from: Int = sheetState
    ) {
        // Cancel first: listeners still on the animator get its cancel callbacks, and the
        // assignment below then overwrites any state they set.
        if (from == STATE_SETTLING && state == STATE_DRAGGING) {
            cancelSettling()
        }

        // The cast means an OpenListener must also be a SheetExpandListener whenever a settle ends
        // collapsed.
        if (from == STATE_SETTLING && state == STATE_COLLAPSED) {
            openListener?.let {
                (it as SheetExpandListener).fragment.viewModel.sheetCollapsedEvent.setValue(true)
            }
        }
        sheetState = state
        if (state == STATE_EXPANDED) {
            openListener?.let {
                it.onExpandChanged(true)
            }
        } else if (state == STATE_COLLAPSED) {
            openListener?.let {
                it.onExpandChanged(false)
            }
        }
    }

    /**
     * Chooses a rest place and animates there for 300 ms. Velocity is in px/s, negative upward;
     * the child's travel is measured against its full rise. Example: rise 800, translation -300
     * gives 0.375; with a threshold of 1000, a lift at -800 px/s collapses, while -1500 px/s
     * expands through the first test of the second branch.
     */
    private fun settle(velocity: Float, sheetTranslationY: Float) {

        val thresholdDis = contentView!!.translationY
        // Positive here, unlike the negative bound used in MOVE; the expand target is its
        // negation.
        val maxTranUp = contentView!!.height - peekHeight
        val maxTranDown = contentView!!.height
        // 快速下滑，或未过半且未快速上滑时收起；快速上滑或已过半时展开
        if (velocity > flingVelocityThreshold.toFloat() || abs(thresholdDis) / maxTranUp < 0.5f && (sheetTranslationY >= 0 || -velocity < flingVelocityThreshold.toFloat())) {
            // Collapsing animates translationY back to 0.
            animateSettle(
                (300 * 1f).toLong(),
                thresholdDis,
                0f,
                STATE_COLLAPSED
            ).start()
        } else if (-velocity > flingVelocityThreshold.toFloat() || abs(thresholdDis) / maxTranUp >= 0.5f && (sheetTranslationY <= 0 || velocity < flingVelocityThreshold.toFloat())) {
            animateSettle((300 * 1f).toLong(), thresholdDis, -maxTranUp, STATE_EXPANDED).start()
        }
    }

    /**
     * Reconfigures the shared animator from start to end and returns it unstarted. The update
     * listener and end action are single instances whose fields are overwritten, so only one
     * settle can be in flight. The from parameter is the state stored when the animation ends.
     */
    private fun animateSettle(
        duration: Long,
        start: Float,
        end: Float,
        from: Int
    ): ValueAnimator {
        // Clears any running settle before the shared listeners are given new targets, so an old
        // animation cannot move the child toward the new end.
        cancelSettling()
        settlingAnim.run {
            removeAllListeners()
            cancel()
            setDuration(duration)
            setInterpolator(this@BottomSheetLayout.interpolator)
            settleUpdateListener = settleUpdateListener.run {
                if (this == null) {
                    SettleUpdateListener(
                        start,
                        end
                    ).also {
                        settleUpdateListener = it
                    }
                } else {
                    this.startValue = start
                    this.endValue = end
                    this
                }
            }
            addUpdateListener(settleUpdateListener)
            settleEndAction = settleEndAction.run {
                if (this == null) {
                    SettleEndAction(from).also { settleEndAction = it }
                } else {
                    this.targetState = from
                    this
                }
            }
            // The end action is reached through EndActionListener, which also receives the
            // animator.
            addListener(EndActionListener(settleEndAction!!))
        }
        return settlingAnim
    }

    /**
     * A listener is added before cancel so it sees the cancel callbacks; all listeners are then
     * removed so the next settle starts with none.
     */
    private fun cancelSettling() {
        settlingAnim.run {
            addListener(EndActionListenerTwo(endAction))
            cancel()
            removeAllListeners()
        }
    }

    private fun updatePath(progress: Float) {
        // Progress is capped at slideEndProgress (0.3), so the shape change completes by 30%. For
        // example, progress 0.15 gives perProgress 0.5 and fraction 0.5.
        val curveFraction = min(progress, slideEndProgress)
        val perProgress = curveFraction / slideEndProgress
        val fraction = 1 - perProgress
        // With progress 0 the corners bend over one fifth of collapsedHeight; as perProgress
        // reaches 1 they shrink to square and the sides move out by curveWidth. Since
        // onSizeChanged insets both points by curveWidth, at progress 0.3 or more the shape spans
        // x from 0 to screenWidth.
        val translationUnit = collapsedHeight / 5
        contentView?.let {
            // The top edge follows the child's translationY and rises further with the uncapped
            // progress times the top strip.
            val baseLine = sheetHeight - collapsedHeight + it.translationY
            startPoint.set(startPoint.x, translationUnit + baseLine)
            endPoint.set(endPoint.x, translationUnit + baseLine)
            topCenterPoint.set(
                topCenterPoint.x,
                baseLine - progress * (peekHeight - collapsedHeight)
            )
        }

        // The shape is rebuilt from scratch on every call: top-left curve, top edge, top-right
        // curve, right side, bottom corners, then closed.
        path.reset()

        path.moveTo(startPoint.x - perProgress * curveWidth, startPoint.y - perProgress * translationUnit)
        path.quadTo(startPoint.x - perProgress * curveWidth, topCenterPoint.y, startPoint.x - perProgress * curveWidth + fraction * translationUnit, topCenterPoint.y)

        path.lineTo(endPoint.x + perProgress * curveWidth - fraction * translationUnit, topCenterPoint.y)
        path.quadTo(endPoint.x + perProgress * curveWidth, topCenterPoint.y, endPoint.x + perProgress * curveWidth, endPoint.y - perProgress * translationUnit)

        path.lineTo(endPoint.x + perProgress * curveWidth, sheetHeight - fraction * translationUnit)
        path.quadTo(endPoint.x + perProgress * curveWidth, sheetHeight, endPoint.x + perProgress * curveWidth - fraction * translationUnit, sheetHeight)

        path.lineTo(startPoint.x - perProgress * curveWidth + fraction * translationUnit, sheetHeight)
        path.quadTo(startPoint.x - perProgress * curveWidth, sheetHeight, startPoint.x - perProgress * curveWidth, sheetHeight - fraction * translationUnit)

        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping to the same path keeps the fill and anything drawn after it inside the curved
        // shape.
        canvas?.clipPath(path)
        canvas?.drawPath(path, paint)
    }

    /**
     * Places the child so its top sits peekHeight above this layout's bottom, offset by margins.
     * Example: height 1000, peek 200 and no margins give a top of 800, before translationY moves
     * it.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val lp = contentView!!.layoutParams as MarginLayoutParams
        contentView!!.layout(
            lp.leftMargin,
            bottom - top - peekHeight.toInt() + lp.topMargin,
            lp.leftMargin + contentView!!.measuredWidth,
            bottom - top - peekHeight.toInt() + lp.topMargin + contentView!!.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        checkChildCount()
        // The single child becomes contentView here, so every method that uses contentView!! needs
        // a measure pass to have run first.
        contentView = getChildAt(0)
        val lp = contentView!!.layoutParams as MarginLayoutParams
        // Margins are subtracted from the parent's specs, so a MATCH_PARENT child fills the space
        // inside them.
        val childWidthMeasureSpec = getChildMeasureSpec(
            widthMeasureSpec,
            lp.leftMargin + lp.rightMargin,
            lp.width
        )
        val childHeightMeasureSpec = getChildMeasureSpec(
            heightMeasureSpec,
            lp.topMargin + lp.bottomMargin,
            lp.height
        )
        contentView!!.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    /**
     * A child added without params matches the parent in both directions.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(-1, -1)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilds the shape only when the height really changes; width changes keep the screen
        // width read in init.
        if (sheetHeight != h.toFloat()) {
            sheetHeight = h.toFloat()
            topCenterPoint = PointF(screenWidth/2, sheetHeight - collapsedHeight)
            startPoint = PointF(curveWidth, sheetHeight - collapsedHeight / 2)
            endPoint = PointF(screenWidth - curveWidth, sheetHeight - collapsedHeight / 2)

            PointF(screenWidth/2, sheetHeight)

            updatePath(0f)
            postInvalidate()
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    fun setListener(listener: ProgressListener) {
        this.progressListener = listener
    }

    /**
     * The animator's interpolator is already applied to animatedFraction, so a straight blend from
     * startValue to endValue gives the eased motion. It reports the same slide fraction as a drag.
     */
    private inner class SettleUpdateListener(var startValue: Float, var endValue: Float)
        : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val fraction = animation?.animatedFraction ?: 0f
            contentView!!.translationY = startValue + fraction * (endValue - startValue)
            progressListener?.let {
                val factFraction = abs(contentView!!.translationY/(height - peekHeight))
                it.updateSlideProgress(factFraction)
            }
        }
    }

    /**
     * Stores targetState when called by the settle animation's end listener.
     */
    private inner class SettleEndAction(var targetState: Int) : Function1<Animator, Unit> {
        override fun invoke(animator: Animator) {
            setSheetState(targetState)
        }
    }

    /** Redraws the sheet's curved top for the given slide progress. */
    fun setProgress(progress: Float) {
        updatePath(progress)
        invalidate()
    }

    fun setOpenListener(openListener: OpenListener) {
        this.openListener = openListener
    }

    /**
     * Moves this whole layout, not the child, and keeps the value in slideOffset.
     */
    fun setOriginalTranslationY(translationY: Float) {
        this.setTranslationY(translationY)
        this.slideOffset = translationY
    }

    /**
     * Sheet states; isDragging is true for every state but collapsed.
     */
    companion object {
        private const val STATE_COLLAPSED = 0
        private const val STATE_DRAGGING = 1
        private const val STATE_EXPANDED = 2
        private const val STATE_SETTLING = 3

        val TAG: String = BottomSheetLayout::class.java.simpleName
    }

    /**
     * Settles with the maximum fling speed and a downward net move; settle collapses when that
     * speed exceeds flingVelocityThreshold. With hideImmediately the state turns to settling
     * first, so touches during the animation act as catches, and a settle ending collapsed from
     * that state posts sheetCollapsedEvent.
     */
    fun settleFromState(
        hideImmediately: Boolean = false
    ) {
        if (hideImmediately) {
            setSheetState(STATE_SETTLING)
        }
        settle(maxFlingVelocity.toFloat(), 1f)
    }

}
