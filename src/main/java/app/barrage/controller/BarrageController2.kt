/*
 * Scrolls barrage items leftward across a view in horizontal lines and feeds new items into lines
 * that have room. Each update() tick moves running items, drops those past the left edge, and
 * records the rightmost item per line in rightMostOnLine. It then sorts the lines with room using
 * lineComparator and fills each one through obtainBarrage, which draws from two parked queues and
 * takePreparedBarrage. Every placed item keeps the config in force when it entered, in
 * barrageWithConfigs. setEnableAt pins one item at its captured bounds, and restoreBarrage
 * releases it with a 300 ms slide; drawBarrages and onTouchEvent honour both states.
 */
package app.barrage.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.observable.BarrageUtils
import barrage.render.BarrageItem
import barrage.render.LayoutBarrage
import barrage.render.PathEraser
import java.util.Collections
import java.util.LinkedList
import java.util.Random
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

open class BarrageController2(
    private val barrageLayout: View,
    initialDanmakuConfig: DanmakuConfig,
    showLines: Boolean,
    private val speedStrategy: SpeedStrategy
) : BarrageController(barrageLayout) {

    /**
     * The pinned item: update never removes it, and drawBarrages draws it last at sourceBounds
     * while its own bounds keep moving.
     */
    private var focusedBourrage: BarrageItem? = null
    /**
     * When true, update returns at once and restoreBarrage skips its return animation.
     */
    @JvmField
    var frozen: Boolean = false
    /**
     * Set by the last multi-line item that update moves, as that tick's base distance times (speed
     * - 1).
     */
    private var holdEnableX: Float = 0f
    /**
     * Set when pathEraser claims ACTION_DOWN; every later event returns false until ACTION_UP or
     * ACTION_CANCEL clears it.
     */
    private var touchIntercepted: Boolean = false
    @JvmField
    var showLines: Boolean = showLines
    private val danmakuLinePaint by lazy(LazyThreadSafetyMode.NONE) { Paint() }
    /**
     * When true, drawBarrages paints the eraser paths over the regular items.
     */
    private var useBitmapCache: Boolean = false
    private var internalDanmakuConfig = initialDanmakuConfig

    /**
     * LineProvider items pulled from the prepared source whose allowed lines did not include the
     * line being filled; obtainBarrage scans them first on later calls.
     */
    private val pendingBarrageList = LinkedList<BarrageItem>()
    /**
     * MultiLineBarrage items wait here in arrival order, and only the head is ever offered to a
     * line.
     */
    private val pendingBarrages3 = LinkedList<LayoutBarrage>()
    private val pathEraser = PathEraser()

    private val lineCounter = LineCounter()
    private val random = Random()
    /**
     * When false, an obtained item whose dirty flag is set is not placed.
     */
    @JvmField
    var accepting = true
    /**
     * Six dp rounded to the nearest pixel, e.g. density 3.0 gives 6 * 3 + 0.5 = 18.5, truncated to
     * 18.
     */
    fun getMinSpacing(): Int = barrageLayout.run { context.resources.displayMetrics }.density.times(6f).plus(0.5f).toInt()

    /** A line config together with the full height of the container it scrolls in (LandscapeDanmakuBarrageWidget, SlotManager). */
    data class DanmakuConfigWithRealHeight(val lineConfig: DanmakuConfig, val realHeight: Int) {
        val lineCount: Int get() = lineConfig.lineCount
    }

    /**
     * Only lineConfig is kept; realHeight is not used by this controller.
     */
    constructor(barrageLayout: View, config: DanmakuConfigWithRealHeight, showLines: Boolean, speedStrategy: SpeedStrategy) :
        this(barrageLayout, config.lineConfig, showLines, speedStrategy)

    /**
     * duration is the span, in the same units as update's dy, that an item at speed 1 takes to
     * cross the view width.
     */
    data class DanmakuConfig(
        val lineHeight: Int,
        val lineSpacing: Int,
        val displayHeight: Int,
        val duration: Int
    ) {
        // Floor of how many line-plus-spacing rows fit below one leading spacing, e.g. (200 - 8) /
        // (40 + 8) = 4.
        val lineCount = (displayHeight - lineSpacing) / (lineHeight + lineSpacing)
        fun getLineTop(line: Int): Int = line * (lineHeight + lineSpacing) + lineSpacing
    }

    /**
     * update lets an item that reports isOutOfBounds(width) move itself by dy instead of by the
     * speed formula.
     */
    interface Scrollable {
        fun isOutOfBounds(width: Int): Boolean
        fun scrollBy(distance: Float)
    }

    /**
     * A line whose rightmost item is held is never chosen for filling.
     */
    interface Holdable {
        val isHeld: Boolean
    }

    /**
     * distance is the free room canEnter requires; lines lists the rows a multi-line item covers,
     * the first being its top.
     */
    interface MultiLineBarrage {
        val distance: Int
        val maxWidth: Int
        val isMultiLine: Boolean
        val lines: IntArray
    }

    /**
     * A settled item keeps claiming its line or lines as rightmost during the line scan in update.
     */
    interface Settleable {
        val isSettled: Boolean
    }

    /**
     * getLineIndexes receives the current line count and returns the lines the item may enter.
     */
    interface LineProvider {
        fun getLineIndexes(n: Int): IntArray
    }

    /**
     * Multiplier on the base speed; also divides the exit time in sourceImpl.
     */
    interface SpeedStrategy {
        fun getSpeed(barrage: BarrageItem): Float
    }

    /**
     * The slot states a line manager answers for (SlotManager): each call may also reset the
     * slots it checks, and returns whether any slot was in that state.
     */
    interface StateQuery {
        fun isHidden(): Boolean
        fun isPaused(): Boolean
        fun isLocked(): Boolean
        fun isDrawn(): Boolean
    }

    /**
     * Orders the fillable lines by their right edge, then by their load.
     */
    private val lineComparator = object : Comparator<Int> {
        // Both fields are written by update just before sorting.
        var width = 0
        var lineCount = 0

        // A right edge short of width - minSpacing counts as 0, so such lines sort first; e.g.
        // width 1080 and spacing 18 map 1000 to 0 but keep 1070. Smaller edges go first, and a gap
        // under one pixel truncates to 0 and compares equal. On equal edges the line with the
        // higher load goes first, then the lower index.
        override fun compare(n: Int, b: Int): Int {
            val p0 = getLineRight(n).let {
                if (it < width - getMinSpacing()) 0f else it
            }
            val p1 = getLineRight(b).let { if (it < width - getMinSpacing()) 0f else it }
            return if (p0 != p1) {
                (p0 - p1).toInt().sign
            } else {
                val l0 = lineCounter.getLineLoad(n, lineCount)
                val l1 = lineCounter.getLineLoad(b, lineCount)
                if (l0 == l1) (n - b).sign else (l1 - l0).sign
            }
        }
    }
    /**
     * Entries are written when an item is placed and removed when it leaves past the left edge;
     * updateConfig does not change them.
     */
    private val barrageWithConfigs = HashMap<BarrageItem, DanmakuConfig>()
    /**
     * Bounds of the pinned item at the moment it was pinned.
     */
    private val sourceBounds = RectF()
    /**
     * Items sliding back after release, mapped to the rect the animator moves; update keeps them
     * in the running list while they are present.
     */
    private var barrageEnableMap = HashMap<BarrageItem, RectF>()
    /**
     * Running restore animators, so release and clearAll can cancel them.
     */
    private var animators = HashSet<Animator>()
    /**
     * Scratch rect that keeps the pinned item's live bounds while it is drawn at sourceBounds.
     */
    private val targetBounds = RectF()
    private val touchBounds = RectF()

    open fun getFocusedBarrage(): BarrageItem? = focusedBourrage

    /**
     * Calls resetAlpha on every item in the active, pending and preparing lists.
     */
    fun resetAll() {
        activeBarrages?.forEach { it.resetAlpha() }
        pendingBarrages?.forEach { it.resetAlpha() }
        preparingBarrages?.forEach { it.resetAlpha() }
    }

    /**
     * Placed items keep the config they entered with, so a new config only affects items placed
     * later. The layout barrages are retargeted only when the line count changes.
     */
    open fun updateConfig(danmakuConfig: DanmakuConfig) {
        if (danmakuConfig.lineCount != this.internalDanmakuConfig.lineCount) {
            updateLines(danmakuConfig)
        }
        this.internalDanmakuConfig = danmakuConfig
        barrageLayout.invalidate()
    }


    /**
     * Passes dy to setAlpha on every item in the three base lists.
     */
    fun advanceAll(dy: Float) {
        activeBarrages?.forEach { it.setAlpha(dy) }
        pendingBarrages?.forEach { it.setAlpha(dy) }
        preparingBarrages?.forEach { it.setAlpha(dy) }
    }

    /**
     * One flag drives three things: the hardware layer, pathEraser.enabled, and whether
     * drawBarrages paints the eraser paths.
     */
    fun setHardwareLayerEnabled(enabled: Boolean) {
        this.useBitmapCache = enabled
        pathEraser.enabled = enabled
        barrageLayout.setLayerType(if (enabled) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE, null)
    }

    /**
     * Any earlier pinned item is released first so it starts its slide back; the new one is then
     * captured at its current bounds and made fully opaque.
     */
    open fun setEnableAt(absBarrage: BarrageItem) {
        restoreBarrage()
        focusedBourrage = absBarrage
        sourceBounds.set(absBarrage.bounds)
        absBarrage.paint.alpha = 255
        barrageLayout.invalidate()
    }

    /**
     * With post false no redraw is requested, so the caller must invalidate.
     */
    open fun setPathList(pathList: List<Path>, post: Boolean) {
        pathEraser.paths.clear()
        pathEraser.paths.addAll(pathList)
        if (post) barrageLayout.postInvalidate()
    }

    /**
     * If the view is exactly the display height, the queued layout barrages get the two middle
     * lines (lineCount 5 gives [1, 2]); otherwise they get the last two (5 gives [3, 4]). A single
     * line gives [0, 0].
     */
    fun updateLines(danmakuConfig: DanmakuConfig) {
        val lines = if (barrageLayout.height == danmakuConfig.displayHeight) {
            intArrayOf(max(danmakuConfig.lineCount / 2 - 1, 0), danmakuConfig.lineCount / 2)
        } else {
            intArrayOf(max(danmakuConfig.lineCount - 2, 0), max(danmakuConfig.lineCount - 1, 0))
        }
        pendingBarrages3.forEach {
            it.displayLines = lines
        }
    }


    /**
     * Paint order is regular items, then eraser paths, then sliding items, then the pinned item,
     * so the last two stay on top.
     */
    override fun drawBarrages(canvas: Canvas) {
        activeBarrages.forEach {
            if (it == focusedBourrage || barrageEnableMap.containsKey(it)) {
                return@forEach
            }
            it.draw(canvas)
        }
        if (useBitmapCache) {
            pathEraser.drawPaths(canvas)
        }
        // Copies the animated rect into the item's own bounds before drawing, so its bounds follow
        // the slide.
        barrageEnableMap.forEach { (t, u) ->
            t.bounds.set(u)
            t.draw(canvas)
        }
        // Draws at the captured bounds, then puts the live bounds back so the movement from update
        // is kept.
        focusedBourrage?.run {
            targetBounds.set(bounds)
            bounds.set(sourceBounds)
            draw(canvas)
            bounds.set(targetBounds)
        }
    }

    /**
     * Each line gets an upper and a lower guide: y = spacing, then spacing + height, then
     * advancing by spacing and height in turn.
     */
    override fun drawOverlay(canvas: Canvas) {
        if (showLines) {
            val width = barrageLayout.width.toFloat()
            val height = internalDanmakuConfig.lineHeight.toFloat()
            val spacing = internalDanmakuConfig.lineSpacing.toFloat()
            var top = spacing

            for (i in 0 until internalDanmakuConfig.lineCount) {
                canvas.drawLine(0f, top, width, top, danmakuLinePaint)
                top += height
                canvas.drawLine(0f, top, width, top, danmakuLinePaint)
                top += spacing
            }
        }
    }

    /**
     * Takes the next barrage that may enter [line]; barrages for other lines are parked in the pending queues.
     */
    private fun obtainBarrage(line: Int): BarrageItem? {
        // First choice is a measured parked LineProvider that allows this line.
        val iterator = pendingBarrageList.iterator()
        while (iterator.hasNext()) {
            val barrage = iterator.next()
            if (barrage is LineProvider && line in barrage.getLineIndexes(internalDanmakuConfig.lineCount) && barrage.measured) {
                iterator.remove()
                return barrage
            }
        }
        // If the head layout barrage covers this line but cannot enter yet, null is returned and
        // the line waits this tick.
        if (pendingBarrages3.isNotEmpty()) {
            val first = pendingBarrages3.first
            if (first is MultiLineBarrage && line in first.lines && first.measured) {
                if (canEnter(first, line)) {
                    pendingBarrages3.removeFirst()
                    return first
                }
                return null
            }
        }
        // Draws from the prepared source, parking every LineProvider that cannot use this line.
        var barrage = takePreparedBarrage()
        while (barrage is LineProvider && line !in barrage.getLineIndexes(internalDanmakuConfig.lineCount)) {
            pendingBarrageList.add(barrage)
            barrage = takePreparedBarrage()
        }
        // A MultiLineBarrage from the source is never returned here; it is queued behind the
        // others.
        while (barrage is MultiLineBarrage) {
            pendingBarrages3.add(barrage as LayoutBarrage)
            barrage = takePreparedBarrage()
            while (barrage is LineProvider && line !in barrage.getLineIndexes(internalDanmakuConfig.lineCount)) {
                pendingBarrageList.add(barrage)
                barrage = takePreparedBarrage()
            }
        }
        // Once the source runs dry, the queue head gets a second chance at this line.
        if (barrage == null && pendingBarrages3.isNotEmpty()) {
            val first = pendingBarrages3.first
            if (first is MultiLineBarrage && line in first.lines && first.measured && canEnter(first, line)) {
                barrage = pendingBarrages3.removeFirst()
            }
        }
        return barrage
    }

    /**
     * Whether the layout barrage has room to enter on its lines.
     */
    private fun canEnter(first: LayoutBarrage, line: Int): Boolean = if (first.isMultiLine) {
        var fits = true
        for (index in first.lines) {
            if (getLineRight(index) + first.distance > barrageLayout.width) {
                fits = false
            }
        }
        fits
    } else {
        getLineRight(line) + first.distance < barrageLayout.width
    }

    /**
     * Runs in three phases: move or drop running items, choose the fillable lines, then place new
     * items. rightMostOnLine and canFillingLines are rebuilt from scratch each tick.
     */
    override fun update(runningBarrageList: MutableList<BarrageItem>, dy: Float) {
        if (frozen) {
            return
        }
        rightMostOnLine.clear()
        canFillingLines.clear()

        val width = barrageLayout.width
        runningBarrageList.iterator().run {
            while (hasNext()) {
                val barrage = next()

                // Pinned and sliding items stay in the list even after leaving the view.
                if (barrage.bounds.right < 0 && barrage != focusedBourrage && !barrageEnableMap.containsKey(barrage)) {
                    barrageWithConfigs.remove(barrage)
                    remove()
                    continue
                }

                // Such an item still counts as its line's rightmost if its right edge reaches the
                // current one.
                if (barrage is Scrollable && barrage.isOutOfBounds(width)) {
                    barrage.scrollBy(dy)
                    val index = barrage.index
                    if (barrage.bounds.right >= getLineRight(index)) {
                        rightMostOnLine[index] = barrage
                    }
                    continue
                }

                // Base step is width * dy / duration times the item's speed, e.g. 1080 * 16 / 8000
                // * 1 = 2.16 px per tick.
                val config = barrageWithConfigs[barrage] ?: internalDanmakuConfig
                val ratio = dy / config.duration
                val factor2 = width * ratio
                val distance = factor2 * speedStrategy.getSpeed(barrage)

                // With the same numbers and speed 1.5 this gives 2.16 * 0.5 = 1.08.
                if (barrage is MultiLineBarrage && barrage.isMultiLine) {
                    val factor = dy / config.duration * width
                    holdEnableX = factor * (speedStrategy.getSpeed(barrage) - 1)
                }

                // Items whose index lies outside their captured config's lines are neither moved
                // nor recorded.
                barrage.index.let { index ->
                    if (index >= 0 && config.lineCount > index) {
                        // The rightmost check uses the right edge before this tick's move.
                        if (barrage.bounds.right > getLineRight(index)) {
                            rightMostOnLine[index] = barrage
                        }
                        barrage.bounds.offset(-distance, 0f)
                    }
                }
            }
        }

        val config = internalDanmakuConfig
        val lineHeight = config.lineHeight
        val lineSpacing = config.lineSpacing
        val lineCount = config.lineCount
        var i = 0
        while (i < lineCount) {
            val barrage = rightMostOnLine[i]
            // A held rightmost item keeps its line out of the fill set.
            if (barrage is Holdable && barrage.isHeld) {
                i++
                continue
            }
            // A settled multi-line item claims each covered line unless another item there already
            // reaches further right, and the scan then skips ahead by the number of lines it
            // spans.
            if (barrage is Settleable && barrage is MultiLineBarrage && barrage.isMultiLine && barrage.isSettled) {
                for (lineIndex in barrage.lines) {
                    val other = rightMostOnLine[lineIndex]
                    if (other == null || other.bounds.right < barrage.bounds.right) {
                        rightMostOnLine[lineIndex] = barrage
                    }
                }
                i += barrage.lines.size
                continue
            }
            if (barrage is Settleable && barrage is MultiLineBarrage && !barrage.isMultiLine && barrage.isSettled) {
                rightMostOnLine[i] = barrage
            } else if (getLineRight(i) < width) {
                canFillingLines.add(i)
            }
            i++
        }

        lineComparator.width = width
        lineComparator.lineCount = lineCount

        // canFillingLines is sorted in place, so fill order follows lineComparator.
        Collections.sort(canFillingLines, lineComparator)

        // Gap carried across every line filled this tick; only single-line items are pushed right
        // by it, so each successive one starts further out.
        var sum = 0f
        for (line in canFillingLines) {
            val barrage = obtainBarrage(line)
            if (barrage != null) {
                if (!barrage.dirty || accepting) {
                    val bounds = barrage.bounds
                    val barrageWidth = bounds.width()
                    // Single-line items are clipped to the line height and centred in it, e.g.
                    // height 30 in a 40 line gets offset 5; multi-line items keep their full
                    // height at offset 0.
                    val barrageHeight = if ((barrage as? MultiLineBarrage)?.isMultiLine != true) {
                        min(bounds.height(), lineHeight.toFloat())
                    } else {
                        bounds.height()
                    }
                    val offset = if ((barrage as? MultiLineBarrage)?.isMultiLine != true) {
                        (lineHeight - barrageHeight) / 2
                    } else {
                        0f
                    }

                    val last = rightMostOnLine[line]
                    // On an empty line the gap is the minimum spacing. Otherwise sourceImpl gives
                    // last's right edge divided by its speed, and the newcomer needs speed * that
                    // - width. E.g. right 900, last speed 1, new speed 1.5 gives 1350 - 1080 =
                    // 270; with equal speeds the result is -180, so the minimum spacing wins.
                    val topMinDistance = if (last == null) {
                        getMinSpacing().toFloat()
                    } else {
                        val distanceX0 = last.bounds.run { right }
                        val distanceX = width.toFloat()
                        val distance0 = sourceImpl(distanceX0, distanceX, config.duration, last)
                        max(speedStrategy.getSpeed(barrage) * distance0 - distanceX, getMinSpacing().toFloat())
                    }
                    // Adds a random 0 to minSpacing - 1 px jitter.
                    sum += topMinDistance + random.nextInt(getMinSpacing())

                    if (barrage is MultiLineBarrage) {
                        // The top is taken from the first listed line, and the item becomes the
                        // rightmost on every line it covers.
                        if (barrage.isMultiLine && barrage.lines.isNotEmpty()) {
                            val mostTop = barrage.lines[0]
                            bounds.run {
                                left = width.toFloat()
                                right = left.plus(barrageWidth)
                                top = offset + lineSpacing + (lineSpacing + lineHeight) * mostTop
                                bottom = top + barrageHeight
                            }
                            for (lineIndex in barrage.lines) {
                                rightMostOnLine[lineIndex] = barrage
                            }
                        } else {
                            bounds.run {
                                left = width.toFloat()
                                right = left.plus(barrageWidth)
                                top = offset + lineSpacing + (lineSpacing + lineHeight) * line
                                bottom = top + barrageHeight

                                // When one line fills the whole display, top is recomputed as
                                // (lineHeight - h) * 0.5, e.g. 100 and 30 give 35.
                                if (lineHeight == internalDanmakuConfig.displayHeight) {
                                    top = centerOffset(lineHeight * 0.5f, barrageHeight, 0.5f, lineHeight * 0.5f)
                                }
                            }
                            rightMostOnLine[line] = barrage
                        }
                    } else {
                        bounds.run {
                            left = width + sum
                            right = left.plus(barrageWidth)
                            top = offset + lineSpacing + (lineSpacing + lineHeight) * line
                            bottom = top + barrageHeight

                            if (lineHeight == internalDanmakuConfig.displayHeight) {
                                top = centerOffset(lineHeight * 0.5f, barrageHeight, 0.5f, lineHeight * 0.5f)
                            }
                        }
                        rightMostOnLine[line] = barrage
                    }
                    // The stored index is the row for touch and movement, or the first covered
                    // line for a multi-line item.
                    barrage.index = line
                    if (barrage is MultiLineBarrage && barrage.isMultiLine && barrage.lines.isNotEmpty()) {
                        barrage.index = barrage.lines[0]
                    }
                    barrageWithConfigs[barrage] = config
                    lineCounter.record(barrage.index)
                    runningBarrageList.add(barrage)
                }
            } else if (pendingBarrageList.isEmpty() && pendingBarrages3.isEmpty()) {
                return
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stretches the hit box to the full row from the captured config, e.g. height 40, spacing
        // 8 and index 2 give 104..144. The left and right edges stay the item's own; with no
        // captured config, the item's bounds are used.
        fun updateTouchBounds(absBarrage: BarrageItem) {
            touchBounds.set(absBarrage.bounds)
            touchBounds.top = barrageWithConfigs[absBarrage]?.getLineTop(absBarrage.index)?.toFloat() ?: touchBounds.top
            touchBounds.bottom = barrageWithConfigs[absBarrage]?.let {
                ((it.lineHeight + it.lineSpacing) * absBarrage.index + it.lineSpacing + it.lineHeight).toFloat()
            } ?: touchBounds.bottom
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The eraser is asked first; if it hits, the whole gesture is ignored here.
                touchIntercepted = pathEraser.hitTest(event)
                if (touchIntercepted) {
                    return false
                }
                // Items are tried in list order, and the first one whose row box holds the point
                // and which consumes the event becomes touchedBarrage.
                for (barrage in activeBarrages) {
                    updateTouchBounds(barrage)
                    if (touchBounds.contains(event.x, event.y) && barrage.onTouchEvent(event, barrageView)) {
                        touchedBarrage = barrage
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (touchIntercepted) {
                    touchIntercepted = false
                    return false
                }
                // UP reaches the touched item only while the point is still inside its row box.
                touchedBarrage?.let {
                    updateTouchBounds(it)
                    if (touchBounds.contains(event.x, event.y)) {
                        return it.onTouchEvent(event, barrageView)
                    }
                }
            }
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_CANCEL -> {
                // CANCEL ends the eraser interception and MOVE keeps it; both return false while
                // it lasts.
                if (touchIntercepted) {
                    if (event.action == MotionEvent.ACTION_CANCEL) {
                        touchIntercepted = false
                    }
                    return false
                }
                touchedBarrage?.let {
                    updateTouchBounds(it)
                    if (touchBounds.contains(event.x, event.y)) {
                        return it.onTouchEvent(event, barrageView)
                    }
                }
            }
        }
        return false
    }

    open fun getLineCount(): Int = internalDanmakuConfig.lineCount

    /** The line config in force, as last set by the constructor or updateConfig. */
    val danmakuConfig: DanmakuConfig
        get() = internalDanmakuConfig

    open fun getHoldOffsetX(): Float = holdEnableX

    /**
     * An empty line reads as 0, so it always looks free.
     */
    fun getLineRight(line: Int): Float = rightMostOnLine[line]?.bounds?.right?.toFloat() ?: 0f
    /**
     * Counts the barrages that entered each line. The counts start over when the number of lines
     * changes, because line indexes then mean other rows.
     */
    private class LineCounter {
        private val loads = HashMap<Int, Int>()
        private var lineCount = 0

        /**
         * Counts are not checked against the line count here; the next getLineLoad call with a
         * different count discards them.
         */
        fun record(line: Int) {
            loads[line] = (loads[line] ?: 0) + 1
        }

        fun getLineLoad(line: Int, lineCount: Int): Int {
            if (lineCount != this.lineCount) {
                loads.clear()
                this.lineCount = lineCount
            }
            return loads[line] ?: 0
        }
    }

    /**
     * Start of an item of [size] placed at [ratio] of the free room in a span of [first] + [second].
     * For a single line filling the display (both halves lineHeight / 2, ratio 0.5) this centres it.
     */
    private fun centerOffset(first: Float, size: Float, ratio: Float, second: Float): Float =
        (first + second - size) * ratio

    /**
     * Rebuilt on every update tick.
     */
    private val canFillingLines = arrayListOf<Int>()
    /**
     * A multi-line item is stored under every line it covers.
     */
    private val rightMostOnLine = hashMapOf<Int, BarrageItem>() // 测量每行最右侧 的元素

    /**
     * duration and distanceX cancel out, leaving barrageWidth / speed(it), e.g. right edge 900 at
     * speed 1.5 gives 600.
     */
    private fun sourceImpl(barrageWidth: Float, distanceX: Float, duration: Int, it: BarrageItem): Float = (barrageWidth / distanceX * duration / speedStrategy.getSpeed(it) / duration) * distanceX

    /**
     * The animator set is copied before cancelling because each cancel reaches onAnimationEnd,
     * which removes from the set. Any throwable is swallowed.
     */
    override fun release() {
        try {
            stop()
            animators.toList().forEach { it.cancel() }
            animators.clear()
            super.release()
        } catch (e: Throwable) {
        }
    }

    /**
     * Restores the item's configured alpha. Unless frozen, it slides the item from its pinned left
     * to its live left minus 300 units of travel: width / duration * 300 * speed, e.g. 1080 / 8000
     * * 300 = 40.5 px. A Scrollable item targets its live left. While frozen the item simply
     * reappears at its live bounds.
     */
    open fun restoreBarrage() {
        focusedBourrage?.run {
            paint.alpha = config.alpha
            if (!this@BarrageController2.frozen) {
                val restoreBounds = RectF(sourceBounds)
                this@BarrageController2.barrageEnableMap[this] = restoreBounds
                val itemLeft = restoreBounds.left
                val itemTop = restoreBounds.top
                val target = this@BarrageController2.barrageWithConfigs[this] ?: internalDanmakuConfig
                val distance = if (this is Scrollable) {
                    0f
                } else {
                    barrageLayout.width.toFloat().div(target.duration).times(300).times(
                        speedStrategy.getSpeed(
                            this
                        )
                    )
                }
                val temp = ValueAnimator.ofFloat(itemLeft, bounds.left - distance).setDuration(300)

                temp.addListener(
                    object : AnimatorListenerAdapter() {
                        // Cleanup runs on both normal end and cancel; the item then stays at the
                        // bounds drawBarrages last copied into it.
                        override fun onAnimationEnd(animation: Animator?) {
                            animation?.let {
                                animators.remove(it)
                            }
                            this@BarrageController2.barrageEnableMap.remove(this@run)
                            restoreBounds.setEmpty()
                            barrageLayout.invalidate()
                        }
                    })

                // Only the left edge moves; the top stays where the item was pinned.
                temp.addUpdateListener { animation ->
                    restoreBounds.offsetTo(animation.animatedValue as Float, itemTop)
                    barrageLayout.invalidate()
                }

                temp.start()

                animators.add(temp)
            }
        }
        focusedBourrage = null
        sourceBounds.setEmpty()
        barrageLayout.invalidate()
    }

    /**
     * Cancels slides, calls BarrageUtils.checkMainThread, then empties the base pending and
     * preparing lists and both parked queues; running items are left alone. Any throwable is
     * swallowed.
     */
    open fun clearAll() {
        try {
            animators.toList().forEach { it.cancel() }
            animators.clear()
            BarrageUtils.checkMainThread()
            listener?.log("AbsBarrageController", "clearLists")
            pendingBarrages.clear()
            preparingBarrages.clear()
            pendingBarrageList.clear()
            pendingBarrages3.clear()
        } catch (fatal: Throwable) {
        }
    }
}
