/*
 * Draws a white play/pause toggle whose shape follows one progress value from 0 to 100. Near 0 and
 * 100 it shows two vertical bars and at 50 a right-pointing triangle; in between, the bars rotate
 * flat and merge or the triangle grows and shrinks. animateToPause runs 0→50 and animateToPlay
 * runs 50→100, each cancelling both animators first. onMeasure fits the 40dp design square into
 * the view, and onDraw scales by that result.
 */
package com.bytedance.android.livesdk.chatroom.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.common.util.ResUtil.dpToPx
import app.common.util.ResUtil.dpToPxInt
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class PlayPauseView constructor(context: Context, attributeSet: AttributeSet?)
      : View(context, attributeSet) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set on the canvas in onDraw to add anti-aliasing and bitmap filtering for every draw call;
     * it clears no flags.
     */
    private val drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    /**
     * Both are kept so cancelAnimators can stop a running transition; the empty initial animators
     * give the first cancel a non-null target.
     */
    private var playAnimator: Animator = ValueAnimator()
    private var pauseAnimator: Animator = ValueAnimator()
    /** 原始设计视图宽高 40x40, 按照 view 大小缩放其他的组件 */
    var widthOffset = 0f
    var heightOffset = 0f
    /**
     * Scale from the 40dp design to the view; it stays 1 until onMeasure runs.
     */
    var mSizeRatio = 1f

    /** isPlaying */
    var playStatus = true

    /** 线宽参数 */
    var mPauseWidth = dpToPx(3.25f)
    /** 暂停图标的中心坐标 */
    private var pauseCenter = PointF(dpToPx(20f), dpToPx(20f))
    /** 暂停图标两条直线到中心的距离 (dp) */
    private var arcRadius = 5.8f
    /** 暂停图标左侧直线的半长 */
    private var barLength = dpToPx(7.25f)
    /** 暂停图标右侧直线的半长 */
    private var barWidth = dpToPx(7.25f)
    /** 形变过程中暂停图标的水平偏移 */
    private var morphStroke = dpToPx(1.5f)

    private val path = Path()
    var mPlayWidth = dpToPx(2.5f)
    /** 播放三角的原点坐标 */
    private var playPoint = PointF(dpToPx(28.75f), dpToPx(20f))
    /** 三角形左边线终点 X */
    private var playTipOffset = dpToPx(14.5f)
    /** 三角形 tip 高度 */
    private var playHeight = dpToPx(15.2f)
    /** 播放圆角半径 */
    private var playCornerRadius = dpToPx(0.5f)
    /** 播放曲线补正  */
    private var playCornerOffset = dpToPx(0.45f)

    /**
     * fillPaint draws the bar lines, so its round cap rounds their ends; strokePaint fills and
     * strokes the triangle path with round joins.
     */
    init {
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.isFilterBitmap = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.WHITE
        fillPaint.strokeCap = Paint.Cap.ROUND
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.style = Paint.Style.FILL_AND_STROKE
        strokePaint.color = Color.WHITE
        strokePaint.strokeCap = Paint.Cap.ROUND
        strokePaint.strokeJoin = Paint.Join.ROUND
    }

    /**
     * Shape driver in 0..100. Every write, including each animator frame, is clamped and
     * invalidates, so onDraw redraws with the new value; e.g. -5 becomes 0 and 130 becomes 100.
     */
    var progress = 0f
        set(progress) {
            if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 44313)
                            .isSupported
            ) return
            var p = progress
            if (p < 0) {
                p = 0f
            } else if (p > 100) {
                p = 100f
            }
            field = p
            invalidate()
        }

    /**
     * Shows the bars at once (progress 0) without animating; running animators are stopped first
     * so none overwrites the value afterwards.
     */
    fun resetToPlay() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44316).isSupported) return
        cancelAnimators()
        progress = 0f
        playStatus = true
    }

    fun resetToPause() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44312).isSupported) return
        cancelAnimators()
        progress = 50f
        playStatus = false
    }

    /**
     * Listeners are removed before cancel so no listener attached to either animator reacts to the
     * cancellation.
     */
    private fun cancelAnimators() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44322).isSupported) return
        pauseAnimator.removeAllListeners()
        playAnimator.removeAllListeners()
        playAnimator.cancel()
        pauseAnimator.cancel()
    }

    /**
     * 播放变成暂停动画
     * 总动画时长 350ms
     */
    fun animateToPause() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44319).isSupported) return
        playStatus = false
        cancelAnimators()
        // Over 0..50 the bars fold flat by progress 25, then the triangle grows to full size at
        // 50; the accelerating curve makes the start slow.
        val animator = ValueAnimator.ofFloat(0f, 50f)
        animator.duration = 350
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 44309)
                            .isSupported
            ) return@addUpdateListener
            progress = animation.animatedValue as Float
        }
        pauseAnimator = animator
        animator.start()
    }

    /**
     * 暂停变成播放动画
     * 总动画时长 350ms，delay 70ms
     */
    fun animateToPlay() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 44317).isSupported) return
        playStatus = true
        cancelAnimators()
        // Always starts from 50. After the 70ms delay the triangle shrinks until 75, then the bars
        // reopen to upright at 100, slowing toward the end.
        val animator = ValueAnimator.ofFloat(50f, 100f)
        animator.duration = 350
        animator.interpolator = DecelerateInterpolator()
        animator.startDelay = 70
        animator.addUpdateListener { animation: ValueAnimator ->
            if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 44310)
                            .isSupported
            ) return@addUpdateListener
            progress = animation.animatedValue as Float
        }
        playAnimator = animator
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 44320)
                        .isSupported
        ) return
        // Translate comes before scale: the offsets are in view pixels, while every shape
        // coordinate below is in the 40dp design space.
        canvas.drawFilter = drawFilter
        canvas.translate(widthOffset, heightOffset)
        canvas.scale(mSizeRatio, mSizeRatio)
        drawPause(canvas, progress)
        drawPlay(canvas, progress)
    }

    private fun drawPause(canvas: Canvas, progress: Float) {
        if (PatchProxy.proxy(arrayOf(canvas, progress), this, changeQuickRedirect, false, 44318)
                        .isSupported
        ) return
        // Bars exist only in 0..25 and 75..100, with both ends inclusive; drawPlay excludes those
        // ends, so exactly one shape draws for any progress.
        if (this.progress > 25f && this.progress < 75) return
        var stage: Float // 播放暂停过程当前的动画阶段 0% 100%
        // Stage rises 0→1 over 0..25 and falls 1→0 over 75..100; e.g. progress 12.5 or 87.5 gives
        // 0.5.
        stage = if (progress <= 25f) {
            progress / 25f
        } else {
            1 - (progress - 75) / 25f
        }

        // 角度桥梁
        val angle = 90f * stage
        val radians = Math.PI / 180 * angle
        val cos = cos(radians).toFloat()
        val sin = sin(radians).toFloat()
        // axisBulge 随角度线性变化的斜率
        val cot = -1f / (90f / arcRadius)

        var axisBulge = 0f
        if (angle <= 90) {
            axisBulge = arcRadius + cot * angle
            axisBulge = dpToPx(axisBulge)
        } else {
            axisBulge = arcRadius + cot * abs(angle - 180)
            axisBulge = dpToPx(axisBulge)
        }
        // 形变过程中整体向右偏移 morphStroke * stage
        val morph = morphStroke * stage
        // 左右两条直线的中心点
        val left = pauseCenter.x + morph - cos * axisBulge
        // Bar centres lie axisBulge either side of the centre along the rotated axis. They sit
        // 5.8dp left and right at stage 0 and meet at the centre plus morphStroke at stage 1.
        val top = pauseCenter.y - sin * axisBulge
        val right = pauseCenter.x + morph + cos * axisBulge
        val bottom = pauseCenter.y + sin * axisBulge
        // Each bar's half-extent turns with the angle: vertical when sin is 0 (stage 0) and
        // horizontal when cos is 0 (stage 1), so the bars lie flat as they merge.
        val gapX = barLength * sin
        val gapY = barLength * cos
        val widthX = barWidth * sin
        val widthY = barWidth * cos
        // 左侧直线
        fillPaint.strokeWidth = mPauseWidth
        canvas.drawLine(left + gapX, top - gapY, left - gapX, top + gapY, fillPaint)
        // 右侧直线
        canvas.drawLine(right + widthX, bottom - widthY, right - widthX, bottom + widthY, fillPaint)
    }

    private fun drawPlay(canvas: Canvas, progress: Float) {
        if (PatchProxy.proxy(arrayOf(canvas, progress), this, changeQuickRedirect, false, 44321)
                        .isSupported
        ) return
        // The triangle is drawn only strictly between 25 and 75, the band the bars leave empty.
        if (this.progress <= 25f || this.progress >= 75) return
        var stage: Float // 播放暂停过程当前的动画阶段 0% 100%
        // Stage grows 0→1 over 25..50 and shrinks back over 50..75; e.g. 37.5 gives 0.5 and a
        // half-height of 15.2*0.5/2 = 3.8dp.
        stage = if (progress < 50) {
            (progress - 25f) / 25f
        } else {
            1 - (progress - 50) / 25f
        }
        strokePaint.strokeWidth = mPlayWidth
        // 播放三角 左边线终点 X
        val smallX = playPoint.x - playTipOffset
        // 播放三角 左边线半高
        val height = playHeight * stage / 2f
        // 播放三角 左边线上下端点 Y
        val top = playPoint.y - height
        val bottom = playPoint.y + height
        // 用于构造控制点
        val mid = playPoint.x + smallX
        // 上下线中点 Y
        val midTop = (playPoint.y + top) / 2f
        val midBottom = (playPoint.y + bottom) / 2f
        // mid/2 is the x halfway between the tip and the back edge (28.75 and 14.25dp give
        // 21.5dp). The control points, pushed out by playCornerRadius, bow the slanted edges
        // slightly outward.
        val control1X = mid / 2f + playCornerRadius
        val control2X = mid / 2f + playCornerRadius

        // Rebuilt each frame: tip, top back corner, bottom back corner via a control just left of
        // the back edge, then back to the tip.
        path.reset()
        // 原点开始画封闭路线
        // 原点
        path.moveTo(playPoint.x, playPoint.y)
        // 上线
        path.quadTo(control1X, midTop - playCornerRadius, smallX, top)
        // 后角
        path.quadTo(smallX - playCornerOffset, playPoint.y, smallX, bottom)
        // 下线
        path.quadTo(control2X, midBottom + playCornerRadius, playPoint.x, playPoint.y)
        path.close()
        canvas.drawPath(path, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                        arrayOf(widthMeasureSpec, heightMeasureSpec),
                        this,
                        changeQuickRedirect,
                        false,
                        44315
                )
                        .isSupported
        ) return
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the scale and offsets are derived here; the measured size itself comes from
        // super.onMeasure.
        val height = resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        val fit = min(height, width)
        // E.g. 120x80px at density 2: 40dp is 80px, fit is 80, ratio 1, widthOffset 20 and
        // heightOffset 0, which centres the square horizontally.
        mSizeRatio = fit.toFloat() / dpToPxInt(40f)
        heightOffset = (height - fit) / 2f
        widthOffset = (width - fit) / 2f
    }
}
