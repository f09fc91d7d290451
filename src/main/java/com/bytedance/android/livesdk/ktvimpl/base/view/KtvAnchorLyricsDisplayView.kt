package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ktv.config.DynamicLyricsLayout
import app.ktv.config.LyricsLayoutBase
import app.ktv.config.SplitLyricsLayout
import app.ktv.config.TrailingLyricsLayout
import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.LyricsStyle

/**
 * The singer's lyrics view: shows the line being sung between the one before and the one after,
 * the sung part of the current line in the highlight colour. Lines come all at once (setLyrics) or
 * one by one (appendLyricsLine); updateProgress moves the current line with the playback position.
 */
open class KtvAnchorLyricsDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val config = LyricsStyle()
    val lyricsLineInfos: MutableList<LyricsLine> = ArrayList()
    var hasAddedFullLyrics = false

    /** The next line that the playback position has not reached yet. */
    var curToAddLineIndex = 0
    var curShowIndex = 0
    var scrollOffset = 0
    var isScrolling = false

    /** The lyrics type of the lines (2: timed words, 3: whole lines). */
    var playerView = 0
    var lyricsMode = 2
    private var position = 0L
    private var maxLineWidth = 0f
    private var layout: LyricsLayoutBase = SplitLyricsLayout(config)
    private val progressListeners = LinkedHashMap<String, (Long) -> Unit>()
    private var onLyricsChangeListener: ((app.ktv.lyrics.LyricsParseState) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()
    private val clipRect = RectF()

    /** Lines added one by one; none once the full lyrics are set. */
    open fun getAddedLyricsLineByLine(): Int = if (hasAddedFullLyrics) 0 else lyricsLineInfos.size

    open fun reset() {
        lyricsLineInfos.clear()
        hasAddedFullLyrics = false
        curToAddLineIndex = 0
        curShowIndex = 0
        scrollOffset = 0
        isScrolling = false
        position = 0L
        invalidate()
    }

    fun setLyrics(lines: List<LyricsLine>, time: Long, mode: Int) {
        // Only the lines and the position start again: the audience view's timer keeps running.
        lyricsLineInfos.clear()
        curToAddLineIndex = 0
        curShowIndex = 0
        position = 0L
        lyricsLineInfos.addAll(lines)
        hasAddedFullLyrics = true
        lyricsMode = mode
        updateProgress(time)
        onLyricsChangeListener?.invoke(if (lines.isEmpty()) app.ktv.lyrics.LyricsParseState.Empty else app.ktv.lyrics.LyricsParseState.Parsed(lines.toMutableList(), mode, time))
    }

    /** Told the new lyrics (Empty for a song without lines) each time they are set. */
    fun setOnLyricsChangeListener(listener: ((app.ktv.lyrics.LyricsParseState) -> Unit)?) {
        onLyricsChangeListener = listener
    }

    fun appendLyricsLine(line: LyricsLine) {
        lyricsLineInfos.add(line)
        invalidate()
    }

    fun updateProgress(time: Long) {
        // A backward seek starts the search again from the first line.
        if (time < position) curToAddLineIndex = 0
        position = time
        while (curToAddLineIndex < lyricsLineInfos.size && lyricsLineInfos[curToAddLineIndex].timeMs <= time) {
            curToAddLineIndex++
        }
        // While a scroll animation runs, its end sets the shown line.
        if (!isScrolling) curShowIndex = (curToAddLineIndex - 1).coerceAtLeast(0)
        progressListeners.values.forEach { it(time) }
        invalidate()
    }

    fun setConfigAction(action: LyricsStyle.() -> Unit) {
        config.action()
        setLyricTextAlign(config.align)
    }

    fun setLyricTextAlign(align: Paint.Align) {
        config.align = align
        layout = when (align) {
            Paint.Align.LEFT -> DynamicLyricsLayout(config)
            Paint.Align.RIGHT -> TrailingLyricsLayout(config)
            else -> SplitLyricsLayout(config)
        }
        invalidate()
    }

    fun setOneLineMaxWidth(width: Float) {
        maxLineWidth = width
        invalidate()
    }

    fun setProgressListener(key: String, listener: (Long) -> Unit) {
        progressListeners[key] = listener
    }

    fun removeLyrics(key: String) {
        progressListeners.remove(key)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lyricsLineInfos.isEmpty() || width == 0 || height == 0) return
        paint.textSize = config.textSize * resources.displayMetrics.scaledDensity
        paint.isFakeBoldText = config.bold
        paint.isUnderlineText = config.underline
        paint.textSkewX = if (config.italic) -0.25f else 0f
        paint.textAlign = config.align
        paint.getTextBounds("歌", 0, 1, textBounds)
        val rows = layout.computePositions(layout.calculateTextY(width, height, scrollOffset, textBounds))
        // Rows: the line before, the current line, the line after; two lines at most drop the first.
        val first = if (config.maxLines in 1..2) 1 else 0
        for (row in first until rows.size) {
            val line = lyricsLineInfos.getOrNull(curShowIndex - 1 + row) ?: continue
            drawLine(canvas, line, rows[row], row == 1)
        }
    }

    private fun drawLine(canvas: Canvas, line: LyricsLine, y: Float, current: Boolean) {
        val text = line.text ?: return
        val textWidth = paint.measureText(text)
        // A line wider than the max width is drawn narrowed to fit.
        val scale = if (maxLineWidth > 0 && textWidth > maxLineWidth) maxLineWidth / textWidth else 1f
        val x = when (config.align) {
            Paint.Align.LEFT -> 0f
            Paint.Align.RIGHT -> width.toFloat()
            else -> width / 2f
        }
        val pending = config.backgroundColor ?: Color.WHITE
        val sung = config.shadowColor ?: config.outlineColor ?: Color.YELLOW
        canvas.save()
        canvas.scale(scale, 1f, x, y)
        if (current) {
            val sungWidth = sungWidth(line, text)
            canvas.save()
            layout.updateRect(clipRect, height, width, textWidth, sungWidth, false)
            canvas.clipRect(clipRect)
            drawText(canvas, text, x, y, sung)
            canvas.restore()
            canvas.save()
            layout.updateRect(clipRect, height, width, textWidth, sungWidth, true)
            canvas.clipRect(clipRect)
            drawText(canvas, text, x, y, pending)
            canvas.restore()
        } else {
            drawText(canvas, text, x, y, pending)
        }
        canvas.restore()
    }

    private fun drawText(canvas: Canvas, text: String, x: Float, y: Float, color: Int) {
        if (config.outline && config.strokeWidth > 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = config.strokeWidth
            paint.color = config.outlineColor ?: Color.BLACK
            canvas.drawText(text, x, y, paint)
            paint.style = Paint.Style.FILL
        }
        paint.color = color
        canvas.drawText(text, x, y, paint)
    }

    /** The width of the part already sung: whole words whose time has passed, part of the current word. */
    private fun sungWidth(line: LyricsLine, text: String): Float {
        var elapsed = position - line.timeMs
        if (elapsed <= 0) return 0f
        val words = line.words
        val times = line.wordTimes
        if (words == null || times == null || words.isEmpty() || playerView == 3) return paint.measureText(text)
        var result = 0f
        for (i in words.indices) {
            val wordWidth = paint.measureText(words[i])
            val time = times.getOrElse(i) { 0 }
            if (elapsed >= time) {
                result += wordWidth
                elapsed -= time
            } else {
                result += wordWidth * elapsed / time
                break
            }
        }
        return result
    }
}
