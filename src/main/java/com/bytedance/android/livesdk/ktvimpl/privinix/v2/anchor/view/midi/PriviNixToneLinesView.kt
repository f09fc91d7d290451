/*
 * Draws a song's pitch segments as horizontal strokes, with time setting x and tone setting y.
 * Parts a singer matched go into a second path drawn over them. A caller first sets msToPx and the
 * tone range, then calls buildPaths with the play time and the visible segments. buildPaths
 * rebuilds both paths and requests a redraw, and onDraw strokes them. The paths, paints and the
 * shared pixel range are reused from frame to frame.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.midi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.common.util.ScreenUtils2
import app.ktv.tuning.model.DurationModel
import app.ktv.tuning.model.MidiSegmentModel

class PriviNixToneLinesView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    /**
     * Pixels per millisecond. It stays 0 until a caller sets it, and at 0 every segment maps to x
     * 0, so nothing is drawn.
     */
    var msToPx: Float = 0F
    var hitWindowMs: Int = 0

    private var minTone: Int = 58
    private var maxTone: Int = 90

    private var pitchScale: Float = 0F

    @JvmField
    var offsetTime: Long = 1180L

    @JvmField
    var visibleDuration: Long = 4720L

    @JvmField
    var totalDuration: Long = 5900L

    private val linePaintHolder: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE } }
    private val hitPaintHolder: Lazy<Paint> = lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE } }
    private val linePathHolder: Lazy<Path> = lazy { Path() }
    private val hitPathHolder: Lazy<Path> = lazy { Path() }

    @JvmField
    val screenWidth: Int = ScreenUtils2.getSystemScreenWidth()
    @JvmField
    val hitWindowPx = ScreenUtils2.dpToPxInt(12F)

    // Horizontal pixel span of a time range, clamped at the left edge
    private class PixelRange {
        var start = 0
        var end = 0
    }

    private val range = PixelRange()

    private val midTonePx = ScreenUtils2.dpToPxInt(34F)
    private val gapPx = ScreenUtils2.dpToPxInt(5F)
    private val lowToneY = ScreenUtils2.dpToPxInt(45F)

    /**
     * Writes into the shared range instead of returning one, so each call overwrites the last
     * result. Example with now 8820: a segment from 9000 to 9500 ms maps to 180·msToPx through
     * 680·msToPx, and a segment that already ended maps to 0 through 0.
     */
    fun fillRange(segment: DurationModel, now: Long) {
        ((segment.startTime - now).let { time ->
            range.start = if (time > 0) { (time * msToPx).toInt() } else 0
        })
        ((segment.endTime - now).let { time ->
            range.end = if (time > 0) { (time * msToPx).toInt() } else 0
        })
    }

    fun buildPaths(now: Long, list: List<MidiSegmentModel>) {
        if (totalDuration > 0L) {
            // Shifts the origin so that x 0 is offsetTime before the play time, which leaves that
            // much of the past on the left.
            val timeBase = now - offsetTime
            linePath.reset()
            hitPath.reset()
            list.forEach { midi ->
                fillRange(midi.durationModel, timeBase)
                val y = toneToY(midi.tone)
                // Skips segments lying wholly left of the view, since both of their ends clamp to
                // 0.
                if (range.start < range.end) {
                    linePath.moveTo(range.start.toFloat(), y.toFloat())
                    linePath.lineTo(range.end.toFloat(), y.toFloat())
                }
                // Matched parts are only drawn for segments that started before the hit window
                if (midi.durationModel.startTime > now - hitWindowMs) {
                    return@forEach
                }
                midi.matchedDuration?.forEach { duration ->
                    fillRange(duration, timeBase)
                    if (range.start < range.end) {
                        hitPath.moveTo(range.start.toFloat(), y.toFloat())
                        hitPath.lineTo(range.end.toFloat(), y.toFloat())
                    }
                }
            }
        }
        // Runs even when totalDuration is 0, and then the previous paths are redrawn unchanged.
        postInvalidate()
    }

    /**
     * Sets the song's tone range. The scale puts the lowest tone midTonePx below the highest, so
     * a tone just above the minimum meets the minimum's line.
     */
    fun setToneRange(min: Int, max: Int) {
        minTone = min
        maxTone = max
        // When max is not above min the scale is 0, and toneToY returns gapPx for any tone at or
        // above max.
        pitchScale = if (max > min) midTonePx.toFloat() / (max - min) else 0F
    }

    // Higher tones are drawn nearer the top; tones below the minimum share one line
    fun toneToY(tone: Int) = when {
        // The order matters here: when min equals max, a tone equal to both lands on this branch
        // and not on the minimum's line.
        tone >= maxTone -> gapPx
        tone == minTone -> midTonePx + gapPx
        tone < minTone -> lowToneY
        else -> (maxTone - tone).let { dy -> (dy * pitchScale).toInt() + gapPx }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(linePath, linePaint)
        canvas.drawPath(hitPath, hitPaint)
    }

    private val hitPaint: Paint by hitPaintHolder

    private val hitPath: Path by hitPathHolder

    private val linePaint: Paint by linePaintHolder

    private val linePath: Path by linePathHolder
}
