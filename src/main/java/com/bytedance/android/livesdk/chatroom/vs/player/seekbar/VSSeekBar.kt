/*
 * Draws and drives a horizontal seek bar: a background track, a buffered segment, a played segment
 * that may be a colour gradient, tag marks and a circular thumb, all drawn with one shared Paint.
 * onMeasure fixes the span mLeft..mRight from padding and a thumb radius. onDraw and onTouchEvent
 * both convert between x positions and progress through that span and max. Progress comes from
 * setProgress, updateProgress or touches, and touches report seek start, progress, seek end,
 * mark-scope changes and mark taps to one SeekBarListener. drawMarks writes each mark's rate,
 * scale and enabled while drawing, and findMarkAt reads them back, so tap hits follow the last
 * drawn layout.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.seekbar

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.UIUtils

import app.toolbar.registry.PrioritizedTag
import app.common.util.ScreenUtils2
import app.common.util.LocalTestUtils
import app.common.util.dpToPxInt
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random
import app.common.util.dpToPx

/**
 * Styled attributes are read with a defStyleAttr and defStyleRes of 0, and blendColor is open, so
 * a subclass can change how gradient colours are mixed.
 */
open class VSSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Reused for every line, arc and circle, so each drawing step sets its own colour and
     * strokeWidth first; drawRoundedSegment leaves strokeWidth at its height argument when it
     * returns.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Upper bound of progress; onDraw and the touch handlers scale by mProgressLength / max, and
     * updateProgress switches to percentage mode when this is exactly 100.
     */
    private var max = 100

    // 拇指半径——常态、当前、拖动状态
    private var thumbRadiusNormal = 0f
    /**
     * Radius of the outer thumb circle as drawn; animateThumbRadius moves it between
     * thumbRadiusNormal and thumbRadiusDragging on touch down and up.
     */
    private var thumbRadiusCurrent = 0f
    private var thumbRadiusDragging = 0f
    /**
     * When false, onDraw skips both thumb circles, but touch handling still works.
     */
    var thumbShow: Boolean = true

    //xml 属性——拇指
    private var thumbColor: Int
    private var thumbRadius: Float

    fun setThumbColor(color: Int) {
        thumbColor = color
        invalidate()
    }

    /**
     * Only redraws, so the measured height and the span mLeft..mRight pick up the new radius on
     * the next measure pass.
     */
    fun setThumbRadius(radius: Float) {
        thumbRadius = radius
        thumbRadiusNormal = radius
        thumbRadiusCurrent = radius
        thumbRadiusDragging = thumbRadiusOnDragging
        invalidate()
    }

    // 拇指半径——拖动状态
    private var thumbRadiusOnDragging: Float

    /**
     * Calls requestLayout because onMeasure, by default, uses this dragging radius both for the
     * minimum height and for the span inset; it also resets the normal and current radii to
     * thumbRadius.
     */
    fun setThumbRadiusOnDragging(radius: Float) {
        thumbRadiusOnDragging = radius
        thumbRadiusNormal = thumbRadius
        thumbRadiusCurrent = thumbRadius
        thumbRadiusDragging = radius
        requestLayout()
    }

    /**
     * X of the thumb centre; onDraw recomputes it from progress on every frame, so values written
     * by touch handlers last only until the next draw, and drawMarks reads it to tell which marks
     * are behind the thumb.
     */
    private var thumbPosition = 0f
    /**
     * Span width in pixels, mRight - mLeft, set in onMeasure; it is 0 before the first measure,
     * which is why the steps that divide by it check it first.
     */
    var mProgressLength = 0f
    /**
     * Set by a down that grabs the thumb or lands on the track, cleared on up and cancel; while
     * set, moves drag the thumb and onTouchEvent keeps the stream.
     */
    private var dragging = false
    /**
     * Whether the last onMarkScopeChanged reported a hit; both updateProgress and drag moves share
     * it, so each enter and each leave is reported once.
     */
    var draggingInMarkScope = false
    private var markTouchPending = false      // touch-down on a tapable mark, wait for up to fire click
    /**
     * The mark last reported as entered during a drag, kept so a leave can be reported for it when
     * the drag crosses into another mark.
     */
    private var currentMark: PrioritizedTag? = null
    /**
     * Pixel x of the track start and end, inset from padding by the measuring thumb radius; e.g.
     * width 300, padding 10 on each side and radius 20 give mLeft 30, mRight 270 and a span of
     * 240.
     */
    var mLeft = 0f
    var mRight = 0f

    //拇指拖拽状态下外环颜色
    private var thumbStrokeColorOnDragging: Int

    fun setThumbStrokeColorOnDragging(color: Int) {
        thumbStrokeColorOnDragging = color
        invalidate()
    }

    //缓存进度颜色
    private var secondaryProgressColor: Int

    fun setSecondaryProgressColor(color: Int) {
        secondaryProgressColor = color
        invalidate()
    }

    //背景颜色
    private var backgroundProgressColor: Int

    fun setBackgroundProgressColor(color: Int) {
        backgroundProgressColor = color
        invalidate()
    }

    //进度高度
    var mProgressHeight: Int

    fun setProgressHeight(height: Int) {
        // Keeps mStrokeWidth equal to the height, because track lines are stroked with
        // mStrokeWidth while caps and dot marks size themselves from mProgressHeight.
        mProgressHeight = height
        mStrokeWidth = height.toFloat()
        invalidate()
    }

    //进度颜色
    private var progressColor: Int

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    //进度颜色——渐变色——结束颜色
    private var trackColorEnd = 0

    var needDrawMarkPassedStyle = false
        set(value) {
            // When set, dot marks behind the thumb take the played gradient's colour at their own
            // x instead of their own colour.
            field = value
            invalidate()
        }
    var needDrawProgress = true
        set(value) {
            // When false, the played segment is skipped; the thumb and marks are still drawn.
            field = value
            invalidate()
        }

    //隐藏标识
    var mHideMarks = false
        set(value) {
            // While set, drawMarks returns at once, and since mark positions are refreshed only
            // there, findMarkAt keeps using the last drawn positions.
            field = value
            invalidate()
        }

    var mIsFullScreen = false
        set(value) {
            field = value
            // Uses postInvalidate, so it can be set off the UI thread; it widens zero-length marks
            // and enlarges dot marks.
            postInvalidate()
        }

    /**
     * Chooses whether onMeasure reserves room for the dragging thumb radius or the normal one;
     * both the height and the span inset follow it.
     */
    private var measureDependsOnDraggingRadius = true

    //进度
    private var progress = 0f

    /**
     * Rounds the stored float, so 12.5 reads back as 13.
     */
    fun getProgress(): Int = progress.roundToInt()

    /** Sets the bar's range; progress set through [setProgress] is then a raw position in 0..max. */
    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    /** Shows [progress] as a raw position in the bar's range, held within 0..max. */
    fun setProgress(progress: Long) {
        // Sends no listener callback, unlike updateProgress; with max 100, a value of 150 is
        // stored as 100.
        this.progress = progress.coerceIn(0L, max.toLong()).toFloat()
        invalidate()
    }

    //标记列表
    var mMarkList: List<PrioritizedTag> = emptyList()
        set(value) {
            // Stores a copy, so later changes to a caller's mutable list show only after it is
            // assigned again.
            field = value.toList()
            invalidate()
        }

    //用来显示当前缓冲进度,取值0～100
    private var secondaryProgress = 0f

    fun setSecondaryProgress(value: Float) {
        // Stored as given; onDraw reads it as a 0..100 share of the span whatever max is.
        secondaryProgress = value
        invalidate()
    }

    fun getSecondaryProgress(): Int = secondaryProgress.roundToInt()

    //标识点击区域
    var mMarkClickBufferDp = 10
    /**
     * Pixel buffer worked out once from 10dp; changing mMarkClickBufferDp does not change it, and
     * drawMarks picks between the two by the vsSeekbarDrawOpt setting.
     */
    var mMarkClickBufferInt = 10.dpToPxInt()
    var mStrokeWidth = 0f
    /**
     * Has effect only when LocalTestUtils.isLocalTest() is true, drawing each dot mark's tap range
     * as a coloured line.
     */
    var needDrawDebugClickAbleMarkScope = false

    //接口监听回调
    private var listener: SeekBarListener? = null
    /**
     * Holds a single listener; a new call replaces the old one and null removes it.
     */
    fun setOnSSSeekBarChangeListener(l: SeekBarListener?) {
        listener = l
    }

    /**
     * The speed passed to onProgressChanged is the horizontal touch velocity in pixels per second
     * during drag moves, and 0 everywhere else.
     */
    interface SeekBarListener {
        fun onProgressChanged(seekBar: VSSeekBar, progress: Float, isUser: Boolean, speed: Float)
        fun onSeekStart(seekBar: VSSeekBar)
        fun onSeekEnd(seekBar: VSSeekBar)
        fun onMarkScopeChanged(seekBar: VSSeekBar, hit: Boolean, mark: PrioritizedTag?)
        fun onMarkClick(seekBar: VSSeekBar, mark: PrioritizedTag)
    }

    /**
     * With max 100, progress is turned into a percentage of the max argument, e.g. 30000 of 120000
     * gives 25; with any other max the raw progress is kept and the max argument is ignored. An
     * unchanged value returns early with no callback or redraw. The stored value is capped at max,
     * but the listener receives the uncapped newProgress.
     */
    fun updateProgress(progress: Long, max: Long, fromUser: Boolean = false, isInvalidate: Boolean = true) {
        val newProgress = if (this.max == 100) {
            if (max > 0) (progress * 1f / max * 100) else 0f
        } else {
            progress.toFloat()
        }

        if (this.progress == newProgress) {
            return
        }

        this.progress = newProgress
        if (this.progress > this.max.toFloat()) this.progress = this.max.toFloat()
        listener?.onProgressChanged(this, newProgress, fromUser, 0f)

        if (fromUser && !dragging) {
            // Only marks with hidden set take part, in their natural order, and the last one that
            // contains the progress wins.
            val sorted = mMarkList.filter { it.hidden }.sorted()
            if (sorted.isNotEmpty()) {
                var hitMark: PrioritizedTag? = null
                for (mark in sorted) {
                    val start = mark.offset
                    var end = mark.limit
                    //时间段过短时延长结束时间点
                    if (abs(start - end) < 20 * 1000) {
                        end += 20 * 1000
                    }
                    // Tests the raw progress argument, not the percentage stored above; e.g.
                    // offset 5000 and limit 5000 widen to 5000..25000 and so match 12000.
                    if (start <= progress && end >= progress) {
                        hitMark = mark
                    }
                }
                // Reports only a change of draggingInMarkScope, so moving straight from one mark
                // into another reports nothing here.
                if (hitMark != null && !draggingInMarkScope) {
                    draggingInMarkScope = true
                    listener?.onMarkScopeChanged(this, true, hitMark)
                }
                if (hitMark == null && draggingInMarkScope) {
                    draggingInMarkScope = false
                    listener?.onMarkScopeChanged(this, false, hitMark)
                }
            }
        }

        if (isInvalidate) invalidate()
    }

    /**
     * Draws the marks whose locked flag equals isShow; onDraw calls it with true before the played
     * segment and with false after it, so locked marks sit under the progress and the others over
     * it. Each mark's offset and limit are mapped through its own duration to x positions, a
     * widened tap range is stored in rate and scale, and the mark is drawn by step: 0 a line, 1
     * rounded caps only, 2 a dot, anything else a line with optional caps.
     */
    fun drawMarks(canvas: Canvas, isShow: Boolean) {
        if (mMarkList.isEmpty() || mHideMarks) return

        val sorted = mMarkList.filter { it.locked == isShow }

        // Vertical centre moved down by half the top padding, the same formula onDraw uses.
        val cy = (paddingTop / 2 + measuredHeight / 2).toFloat()

        for (mark in sorted) {
            // With the vsSeekbarDrawOpt setting on, index is used directly as the colour int;
            // otherwise it goes through ScreenUtils2.getColor3.
            paint.color =
                if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarDrawOpt) {
                    mark.index
                } else {
                    ScreenUtils2.getColor3(mark.index)
                }

            val duration = mark.duration
            // Skips marks with no duration and skips everything before the first measure, avoiding
            // a division by zero.
            if (duration == 0L || mProgressLength == 0f) continue

            // rate (start x within seekbar)
            val startRate =
                (mark.offset.toFloat() / duration) * mProgressLength + mLeft

            // Marks starting past the track end are skipped and keep their old rate and scale, so
            // findMarkAt can still match them where they were last placed.
            if (startRate > mRight) {
                continue
            }

            // The tap range starts half the buffer before the mark; e.g. mLeft 30, span 240,
            // offset 30000 and duration 120000 give startRate 90, and a 30px buffer makes rate 75.
            mark.rate = startRate - (if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarDrawOpt) {
                mMarkClickBufferInt
            } else {
                mMarkClickBufferDp.dpToPxInt()
            }) / 2

            // A start left of mLeft is clamped for both drawing and the tap range.
            val drawStart = if (startRate < mLeft) {
                mark.rate = mLeft
                mLeft
            } else {
                startRate
            }

            // Zero-length marks get a fixed width of 3dp, or 4dp in full screen, so they stay
            // visible.
            val endRate: Float = if (mark.offset == mark.limit) {
                drawStart + (if (mIsFullScreen) 4.dpToPxInt() else 3.dpToPxInt())
            } else {
                (mark.limit.toFloat() / mark.duration) * mProgressLength + mLeft
            }

            // scale (end x within seekbar)
            mark.scale = (if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarDrawOpt) {
                mMarkClickBufferInt
            } else {
                mMarkClickBufferDp.dpToPxInt()
            }) / 2 + endRate
            // Ends past mRight are clamped for drawing and for the tap range; otherwise scale is
            // endRate plus half the buffer.
            val drawEnd = if (endRate > mRight) {
                mark.scale = mRight
                mRight
            } else {
                endRate
            }
            // Compares against the thumbPosition that onDraw set just before calling here, so
            // enabled means the mark starts behind the thumb on this frame.
            mark.enabled = drawStart < thumbPosition
            when (mark.step) {
                0 -> {
                    paint.strokeWidth = mStrokeWidth
                    canvas.drawLine(drawStart, cy, drawEnd, cy, paint)
                }

                1 -> {
                    paint.strokeWidth = mStrokeWidth
                    drawRoundedSegment(canvas, drawStart, drawEnd, cy, mProgressHeight.toFloat())
                }

                2 -> {
                    paint.strokeWidth = 1f
                    paint.color =
                        if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarDrawOpt) {
                            mark.index
                        } else {
                            ScreenUtils2.getColor3(mark.index)
                        }

                    // Dot radius is half the track height plus 1dp, or 2dp in full screen, so the
                    // dot stands out past the track.
                    val radius = (mProgressHeight / 2f) + (if (mIsFullScreen) ScreenUtils2.dpToPxInt(2f) else ScreenUtils2.dpToPxInt(1f))

                    if (needDrawMarkPassedStyle && mark.enabled) {
                        // Share of the played length at the dot's x; e.g. a dot at 90 with mLeft
                        // 30 and the thumb at 150 gives 0.5, the colour halfway between
                        // progressColor and trackColorEnd.
                        val fraction = (drawStart - mLeft) / (thumbPosition - mLeft)
                        val blendColor = blendColor(fraction, progressColor, trackColorEnd)
                        paint.color = blendColor
                    }
                    canvas.drawCircle(drawStart, cy, radius, paint)
                    if (LocalTestUtils.isLocalTest() && needDrawDebugClickAbleMarkScope) {
                        paint.strokeWidth = mStrokeWidth
                        // Seeds each channel from the mark's hashCode, so the same mark keeps the
                        // same debug colour on every frame.
                        paint.color = Color.rgb(
                            Random(mark.hashCode()).nextInt(0, 256),
                            Random(mark.hashCode() + 1).nextInt(0, 256),
                            Random(mark.hashCode() - 1).nextInt(0, 256)
                        )
                        canvas.drawLine(mark.rate, cy, mark.scale, cy, paint)
                    }
                }

                else -> {
                    // Draws with whatever strokeWidth the previous mark or step left on the paint.
                    canvas.drawLine(drawStart, cy, drawEnd, cy, paint)
                    if (roundPointStyle) {
                        drawRoundedSegment(canvas, drawStart, drawEnd, cy, mProgressHeight.toFloat())
                    }
                }
            }
        }
    }

    /**
     * Draws a left half-disk centred on x1 and a right half-disk centred on x2, each of radius
     * height/2, giving round ends to a line drawn separately between them. The arcs are centre
     * wedges drawn with strokeWidth 0, so only their fill shows; strokeWidth is set to height on
     * return.
     */
    fun drawRoundedSegment(canvas: Canvas, x1: Float, x2: Float, y: Float, height: Float) {
        val radius = height / 2
        paint.strokeWidth = 0f
        canvas.drawArc(
            RectF(x1 - radius, y - radius, x1 + radius, y + radius),
            90f, 180f, true, paint
        )
        canvas.drawArc(
            RectF(x2 - radius, y - radius, x2 + radius, y + radius),
            -90f, 180f, true, paint
        )
        paint.strokeWidth = height
    }

    /**
     * Blends each ARGB channel linearly from startColor to endColor, treating fractions above 1 as
     * 1. For example, fraction 0.5 from 0xFFFF0000 to 0xFF0000FF gives alpha 255, red 127 and blue
     * 127, because each channel is truncated by toInt.
     */
    open fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
        var fraction = fraction
        if (fraction > 1) fraction = 1f
        var red: Float
        var blue: Float
        var green: Float
        val alpha = (Color.alpha(endColor) - Color.alpha(startColor))
        val redDst = (Color.red(endColor) - Color.red(startColor))
        val blueDst = (Color.blue(endColor) - Color.blue(startColor))
        val greenDst = (Color.green(endColor) - Color.green(startColor))
        val a = (Color.alpha(startColor) + fraction * alpha).toInt()
        red = Color.red(startColor) + fraction * redDst
        blue = Color.blue(startColor) + fraction * blueDst
        green = Color.green(startColor) + fraction * greenDst
        return Color.argb(a, red.toInt(), green.toInt(), blue.toInt())
    }

    /**
     * Tap hit test over marks with visible set, in their natural sort order, where the first range
     * holding the touch x wins. Ranges are the rate and scale written by the last drawMarks; dot
     * marks (step 2) use rate up to rate plus the pixel buffer instead of scale.
     */
    fun findMarkAt(e: MotionEvent): PrioritizedTag? {
        val sorted = mMarkList.filter { it.visible }

        for (mark in sorted.sorted()) {
            if (mark.step != 2) {
                if (e.x >= mark.rate && e.x <= mark.scale) return mark
            } else {
                if (e.x >= mark.rate && e.x <= mark.rate + mMarkClickBufferInt) return mark
            }
        }
        return null
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Asks the ancestors not to intercept, on every event before the view's own handling, so a
        // scrolling parent does not take over a drag.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    private var velocityTracker: VelocityTracker? = null
    private var touchOffset = 0f

    /**
     * Horizontally the padded width counts, not mLeft..mRight; vertically the whole height counts,
     * and a disabled view never counts as inside.
     */
    fun isTouchInside(e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        return (isEnabled &&
                x >= paddingLeft &&
                x <= measuredWidth - paddingRight &&
                y >= 0 &&
                y <= measuredHeight)
    }

    private var thumbAnimator: ValueAnimator? = null

    /**
     * Cancels any running animation first, so a quick down and up never leave two animators
     * writing thumbRadiusCurrent; each frame triggers a redraw.
     */
    fun animateThumbRadius(from: Float, to: Float) {
        thumbAnimator?.cancel()
        thumbAnimator = null
        thumbAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = 200
            interpolator = DecelerateInterpolator(1.5f)
            addUpdateListener { animation ->
                thumbRadiusCurrent = animation.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Draws layers from back to front: full track, buffered segment, locked marks, played segment,
     * other marks, then the thumb. The thumb position comes from progress here; e.g. span 240, max
     * 100 and progress 25 put the thumb 60px right of mLeft.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.alpha = 255
        // Uses the same centre formula as drawMarks, half the top padding below the middle.
        val cy = measuredHeight / 2f + paddingTop / 2f

        val tp = (mProgressLength / max) * progress
        thumbPosition = mLeft + tp

        // secondary progress
        var sp = mLeft
        if (secondaryProgress != 0f) {
            // Buffered progress is always read against 100, so 50 covers half the span whatever
            // max is.
            sp += (mProgressLength / 100) * secondaryProgress
        }

        // background
        paint.strokeWidth = mStrokeWidth
        paint.color = backgroundProgressColor

        canvas.drawLine(mLeft, cy, mRight, cy, paint)

        if (roundPointStyle) {
            drawRoundedSegment(
                canvas,
                mLeft,
                mRight,
                cy,
                mStrokeWidth
            )
        }

        // secondary progress
        paint.strokeWidth = mStrokeWidth
        paint.color = secondaryProgressColor
        canvas.drawLine(mLeft, cy, sp, cy, paint)
        if (roundPointStyle && secondaryProgress > 0) {
            drawRoundedSegment(
                canvas,
                mLeft,
                sp,
                cy,
                mStrokeWidth
            )
        }

        drawMarks(canvas, true)

        if (needDrawProgress) {
            // A non-zero trackColorEnd turns on the gradient: the played part is drawn as 5px
            // pieces, each coloured by its start's share of the played length, and the last piece
            // can reach up to 5px past the thumb.
            if (trackColorEnd != 0) {
                paint.strokeWidth = mStrokeWidth
                var subProgress = mLeft
                val progressRange = thumbPosition - mLeft
                while (subProgress <= thumbPosition) {
                    val progressRatio = (subProgress - mLeft) / progressRange
                    val blendColor = blendColor(progressRatio, progressColor, trackColorEnd)
                    paint.color = blendColor
                    canvas.drawLine(subProgress, cy, subProgress + 5, cy, paint)
                    subProgress += 5
                }
                // Caps take the start colour and are drawn only once progress is above 0.
                paint.color = progressColor
                if (roundPointStyle && progress > 0) {
                    drawRoundedSegment(
                        canvas,
                        mLeft,
                        thumbPosition,
                        cy,
                        mStrokeWidth
                    )
                }
            } else {
                paint.strokeWidth = mStrokeWidth
                paint.color = progressColor
                canvas.drawLine(mLeft, cy, thumbPosition, cy, paint)
                if (roundPointStyle && progress > 0) {
                    drawRoundedSegment(
                        canvas,
                        mLeft,
                        thumbPosition,
                        cy,
                        mStrokeWidth
                    )
                }
            }
        }

        drawMarks(canvas, false)

        // The outer circle uses the animated radius and the stroke colour, then the inner circle
        // of thumbRadius in thumbColor covers its middle, so the ring shows only where the outer
        // radius is larger.
        if (thumbShow) {
            paint.strokeWidth = 0f
            paint.color = thumbStrokeColorOnDragging
            canvas.drawCircle(
                thumbPosition,
                cy,
                thumbRadiusCurrent,
                paint
            )
            paint.color = thumbColor
            canvas.drawCircle(
                thumbPosition,
                cy,
                thumbRadius,
                paint
            )
        }
    }

    /**
     * Height is the resolved spec, raised to at least the top and bottom padding plus the thumb
     * diameter; e.g. radius 20 with padding 4 and 4 gives at least 48. The same radius then insets
     * mLeft and mRight from the padding so the thumb centre never reaches the edges.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureRadius = if (measureDependsOnDraggingRadius) thumbRadiusOnDragging else thumbRadius
        var resolvedHeight = resolveSize(
            suggestedMinimumHeight,
            heightMeasureSpec
        )
        val minimumHeight = paddingTop + measureRadius.toInt() * 2 + paddingBottom

        if (resolvedHeight < minimumHeight) resolvedHeight = minimumHeight

        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolvedHeight
        )

        mLeft =
            paddingLeft.toFloat() + measureRadius
        mRight =
            (measuredWidth.toFloat() - paddingRight.toFloat()) - measureRadius
        mProgressLength = mRight - mLeft
    }

    /**
     * With touchAble off, events go to the default View handling. Otherwise a down grabs the
     * thumb, records a pending mark tap, or jumps the thumb to the touch x; moves drag with a
     * fixed touchOffset; up fires a pending mark click or ends the seek; cancel settles the thumb
     * at the last finger x.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchAble) {
            return super.onTouchEvent(event)
        }

        // One VelocityTracker serves each gesture; it is cleared on a fresh down and recycled on
        // up and cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        } else if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            velocityTracker?.clear()
        }

        velocityTracker?.addMovement(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                markTouchPending = false
                // Thumb grab test: the touch must lie within a circle of radius half the height
                // around the thumb centre, with 3dp added to the squared radius; a thumb at
                // progress 0 is never grabbed this way.
                dragging = isEnabled && progress != 0f &&
                        Math.pow(
                            (event.x - (mLeft + (mProgressLength / max) * progress)).toDouble(),
                            2.0
                        ) +
                        Math.pow(
                            (event.y - (measuredHeight / 2).toFloat()).toDouble(),
                            2.0
                        ) <=
                        Math.pow(
                            (measuredHeight / 2).toDouble(),
                            2.0
                        ) + 3.dpToPx()
                if (dragging) {
                    listener?.onSeekStart(this)
                    invalidate()
                } else if (isTouchInside(event)) {
                    // A down on a mark waits for the up to decide a click, and skips seek start,
                    // progress, touchOffset and the grow animation.
                    if (findMarkAt(event) != null) {
                        markTouchPending = true
                        return true
                    }
                    listener?.onSeekStart(this)
                    // Jump to tap: a tap at x 150 with mLeft 30, span 240 and max 100 sets
                    // progress 50 and reports it as a user change.
                    thumbPosition = event.x
                    if (thumbPosition < mLeft) thumbPosition = mLeft
                    if (thumbPosition > mRight) thumbPosition = mRight
                    if (mProgressLength != 0f)
                        progress = ((thumbPosition - mLeft) * max / mProgressLength)
                    listener?.onProgressChanged(this, progress, true, 0f)
                    invalidate()
                    dragging = true
                }
                // Gap between thumb and finger, kept for the whole drag so an off-centre grab does
                // not make the thumb jump; after a jump it is 0 unless the touch was clamped.
                touchOffset = thumbPosition - event.x
                animateThumbRadius(thumbRadiusNormal, thumbRadiusDragging)
            }
            MotionEvent.ACTION_UP -> {
                // A click fires only if the up is inside, lands on a mark again and a listener is
                // set; it then returns at once, without onSeekEnd or the shrink animation.
                if (isTouchInside(event) && markTouchPending) {
                    markTouchPending = false
                    findMarkAt(event)?.let { tapped ->
                        listener?.let {
                            it.onMarkClick(this, tapped)
                            return true
                        }
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null
                // onSeekEnd is sent on every up that reaches here, whether or not the down started
                // a drag.
                dragging = false
                listener?.onSeekEnd(this)
                invalidate()
                animateThumbRadius(thumbRadiusDragging, thumbRadiusNormal)
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                // Places the thumb at the last finger x plus the drag offset and stores that as
                // progress, but sends no onProgressChanged; onSeekEnd goes out only if a drag was
                // active.
                thumbPosition = event.x + touchOffset
                if (thumbPosition < mLeft) {
                    thumbPosition = mLeft
                }
                if (thumbPosition > mRight) {
                    thumbPosition = mRight
                }
                if (mProgressLength != 0f) {
                    progress = ((thumbPosition - mLeft) * max / mProgressLength)
                }
                listener?.let {
                    if (dragging) {
                        listener?.onSeekEnd(this)
                    }
                }
                dragging = false
                invalidate()
                animateThumbRadius(thumbRadiusDragging, thumbRadiusNormal)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // With touchOffset 4, the finger at 146, mLeft 30, span 240 and max 100, the
                    // thumb lands at 150 and progress at 50.
                    thumbPosition = event.x + touchOffset
                    if (thumbPosition < mLeft) thumbPosition = mLeft
                    if (thumbPosition > mRight) thumbPosition = mRight
                    if (mProgressLength != 0f)
                        progress = ((thumbPosition - mLeft) * max / mProgressLength)
                    invalidate()
                    listener?.run {
                        // Velocity in pixels per second; only its x part is passed on as speed.
                        velocityTracker?.computeCurrentVelocity(1000)
                        val speed = velocityTracker?.xVelocity ?: 0f

                        // Entering a mark reports a hit, moving straight from one mark into
                        // another reports a leave for the old and a hit for the new, and leaving
                        // all marks reports a leave with a null mark; marks are told apart by
                        // hashCode.
                        val hitMark = markAtProgress()
                        if (hitMark != null && !draggingInMarkScope) {
                            draggingInMarkScope = true
                            listener?.onMarkScopeChanged(this@VSSeekBar, true, hitMark)
                            currentMark = hitMark
                        } else if (hitMark != null && currentMark.hashCode() != hitMark.hashCode() && draggingInMarkScope) {
                            listener?.onMarkScopeChanged(this@VSSeekBar, false, currentMark)
                            listener?.onMarkScopeChanged(this@VSSeekBar, true, hitMark)
                            currentMark = hitMark
                        } else if (hitMark == null && draggingInMarkScope) {
                            draggingInMarkScope = false
                            listener?.onMarkScopeChanged(this@VSSeekBar, false, hitMark)
                            currentMark = null
                        }

                        onProgressChanged(this@VSSeekBar, progress, true, speed)
                    }
                } else {
                    // Without an active drag, each move sends onSeekStart again and leaves the
                    // thumb where it is.
                    listener?.onSeekStart(this)
                }
            }
        }

        // Returns true while dragging; otherwise the answer comes from the default View handling.
        if (!dragging && !super.onTouchEvent(event)) {
            return false
        }

        return true
    }

    /**
     * Reads progress as a percentage of each mark's duration, e.g. duration 120000 at progress 25
     * gives 30000, and returns the first mark with hidden set whose range holds it, ranges under
     * 20000 being widened by 20000 as in updateProgress.
     */
    private fun markAtProgress(): PrioritizedTag? {
        val sorted = mMarkList.filter { it.hidden }
        for (mark in sorted.sorted()) {
            val k = (mark.duration * progress / 100f).toLong()
            val start = mark.offset
            var end = mark.limit
            if (abs(start - end) < 20 * 1000) {
                end += 20 * 1000
            }
            if (start <= k && end >= k) return mark
        }
        return null
    }

    //是否响应触摸
    var touchAble: Boolean = true

    //左右两端半圆角样式
    private var roundPointStyle = false

    /**
     * Reads every styled attribute and then recycles the TypedArray; the stroke width and the
     * three thumb radii are derived after the reads, so this order must hold. Defaults are thumb
     * radii of 15 and 20 pixels and a track height of 1dp.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VSSeekBar, 0, 0)

        //拇指颜色
        thumbColor = a.getColor(
            R.styleable.VSSeekBar_garvinia_thumb_color,
            ScreenUtils2.getColor3(R.color.commonui_white)
        )
        //拇指大小
        thumbRadius = a.getDimensionPixelSize(
            R.styleable.VSSeekBar_garvinia_thumb_radius,
            15
        ).toFloat()
        //拇指拖底状态大小
        thumbRadiusOnDragging = a.getDimensionPixelSize(
            R.styleable.VSSeekBar_garvinia_thumb_radius_on_dragging,
            20
        ).toFloat()
        //进度高度
        mProgressHeight = a.getDimensionPixelSize(
            R.styleable.VSSeekBar_garvinia_progress_height,
            UIUtils.dip2Px(context, 1f).toInt()
        )
        //已播放进度的颜色
        progressColor = a.getColor(
            R.styleable.VSSeekBar_garvinia_track_color,
            ScreenUtils2.getColor3(R.color.garvinia_button_color_red)
        )
        //已播放进度的颜色——渐变色结束颜色
        trackColorEnd = a.getColor(R.styleable.VSSeekBar_garvinia_track_color_end, 0)
        //拇指拖拽状态下外环颜色
        thumbStrokeColorOnDragging = a.getColor(R.styleable.VSSeekBar_garvinia_thumb_outer_stroke_color, 0)
        //缓存进度的颜色
        secondaryProgressColor = a.getColor(
            R.styleable.VSSeekBar_garvinia_secondary_progress_color,
            ScreenUtils2.getColor3(R.color.commonui_white)
        )

        //背景颜色
        backgroundProgressColor = a.getColor(
            R.styleable.VSSeekBar_garvinia_background_progress_color,
            ScreenUtils2.getColor3(R.color.commonui_white)
        )

        //左右两端半圆角
        roundPointStyle = a.getBoolean(R.styleable.VSSeekBar_garvinia_round_point_style, false)

        // Defaults to true, which measures with the dragging radius.
        measureDependsOnDraggingRadius = a.getBoolean(R.styleable.VSSeekBar_garvinia_measure_depend_on_dragging_radius, true)

        a.recycle()

        // FILL_AND_STROKE lets one paint both fill circles and arcs and stroke lines at
        // mStrokeWidth.
        paint.style = Paint.Style.FILL_AND_STROKE
        mStrokeWidth = mProgressHeight.toFloat()

        thumbRadiusNormal = thumbRadius
        thumbRadiusCurrent = thumbRadius
        thumbRadiusDragging = thumbRadiusOnDragging
    }

}
