/*
 * A FrameLayout that hosts one of two lazily created lyrics displays: an anchor-side view driven
 * by local playback time, and an audience-side view fed from SEI messages or parsed lyrics.
 * switchLyricsView swaps which one is attached, and init attaches the audience view. Style setters
 * push configuration actions into the two views. updateLyricProgress throttles anchor updates
 * against lastPlayTime, which reset and setSingerLyrics set back to zero.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.ktv.config.floatToMillis
import app.ktv.lyrics.LyricsLine
import app.ktv.room.ui.AnchorLyricsViewFactory
import app.ktv.room.ui.AudienceLyricsViewFactory
import app.ktv.lyrics.LyricsParseState
import app.ktv.lyrics.LyricsStyle
import app.ktv.lyrics.parser.LrcParser
import app.ktv.lyrics.parser.KrcParser
import app.ktv.sei.KtvSeiModelCompat
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAnchorLyricsDisplayView
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import java.util.TreeMap

/**
 * Text alignment is read from the layout attributes during construction.
 */
class KtvRoomLyricView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Time of the last progress update pushed to the anchor view; updateLyricProgress measures its
     * throttle interval from this value.
     */
    var lastPlayTime = 0L
    /**
     * Created on first access; the two views are never attached at the same time.
     */
    private val singerLyricsView by lazy(AnchorLyricsViewFactory(this, context))
    private val otherLyricsView by lazy(AudienceLyricsViewFactory(this, context))

    // 切换小窗与正常尺寸时，更新两个歌词视图的样式
    var smallWindow = false
        set(value) {
            // Small window gives baseline 6, offset 6, text size 2 and no italic; normal size
            // gives 12, 12, 10 and italic. The anchor view always gets stroke 0 and the audience
            // view stroke 8.
            singerLyricsView.setConfigAction {
                baseline = if (value) 6f else 12f
                offset = if (value) 6f else 12f
                textSize = if (value) 2f else 10f
                italic = !value
                strokeWidth = 0f
            }
            otherLyricsView.setConfigAction {
                baseline = if (value) 6f else 12f
                offset = if (value) 6f else 12f
                textSize = if (value) 2f else 10f
                italic = !value
                strokeWidth = 8f
            }
            field = value
        }

    /**
     * Set from the singer_lyric_text_align attribute in init; CENTER when the attribute is absent.
     */
    internal var lyricTextAlign = Paint.Align.CENTER

    internal var defaultTextAlign = Paint.Align.CENTER

    /**
     * Assigning null stores null but leaves the audience view's current style unchanged; a
     * non-null style is copied into it field by field.
     */
    var customOtherConfig: LyricsStyle? = null
        set(value) {
            field = value
            if (value != null) {
                otherLyricsView.setConfigAction {
                    copyConfig(this, value)
                }
            }
        }

    var customSingerConfig: LyricsStyle? = null
        set(value) {
            field = value
            if (value != null) {
                singerLyricsView.setConfigAction {
                    copyConfig(this, value)
                }
            }
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KtvRoomLyricView)
        // Attribute mapping: 0 gives LEFT, 2 gives RIGHT, and the default 1 or any other value
        // gives CENTER.
        lyricTextAlign = when (typedArray.getInt(R.styleable.KtvRoomLyricView_singer_lyric_text_align, 1)) {
            0 -> Paint.Align.LEFT
            2 -> Paint.Align.RIGHT
            else -> Paint.Align.CENTER
        }
        // The TypedArray must be recycled after its values are read.
        typedArray.recycle()
        // The audience view is the child shown by default.
        switchLyricsView(false)
    }

    /**
     * Runs the SEI command first, then parses each lyrics entry by type and adds it at its row.
     * The timestamp is playTime plus lyricsOffset, converted by floatToMillis. Null text is parsed
     * as an empty string.
     */
    fun applySeiLyrics(sei: KtvSeiModelCompat) {
        otherLyricsView?.run {
            handleCommand(sei.cmd)
            //observers观众展示侧
            val observedLyrics = sei.lyricsInfo
            if (observedLyrics != null) {
                otherLyricsView.playerView = sei.lyricsType
                for (lyrics in observedLyrics) {
                    val line = when (sei.lyricsType) {
                        // Type 2 is parsed as LRC into a map sorted by key, and only the first
                        // entry is kept. With keys 1200 and 3400, the line at 1200 is used; an
                        // empty map gives null, so the entry is skipped.
                        2 -> LrcParser().run {
                            val result = TreeMap<Int, LyricsLine>()
                            parseInto(result, lyrics.lyrics ?: "")
                            result.keys.iterator().run {
                                if (hasNext()) result[next()] else null
                            }
                        }
                        // Type 3 is parsed as a single KRC line; any other type is ignored.
                        3 -> {
                            KrcParser().parseLine(lyrics.lyrics ?: "")
                        }
                        else -> null
                    }
                    if (line != null) {
                        addLyricsLine(lyrics.row, line,
                                floatToMillis(sei.playTime + sei.lyricsOffset))
                    }
                }
            }
        }
    }

    fun setOtherLyricsMode(mode: Int) {
        otherLyricsView?.run {
            handleCommand(mode)
        }
    }

    fun reset() {
        otherLyricsView.reset()
        singerLyricsView.reset()
        // Zeroing lastPlayTime lets the next progress update through as soon as its time reaches
        // the threshold.
        lastPlayTime = 0
    }

    fun switchLyricsView(isSinger: Boolean) {
        removeAllViews()
        addView(if (isSinger) singerLyricsView else otherLyricsView)
    }

    fun onLyricsChanged(lyricsChangeEvent: LyricsParseState.Parsed, time: Long) {
        // Command 3 is sent to the audience view before the new lyrics are loaded.
        otherLyricsView.handleCommand(3)
        otherLyricsView.setLyrics(lyricsChangeEvent.lineInfoList, time, lyricsChangeEvent.lyricsType)
    }

    fun setSingerLyrics(lyrics: List<LyricsLine>, time: Long, mode: Int) {
        // Clearing lastPlayTime stops the previous song's timestamp from throttling the first
        // update for the new lyrics.
        lastPlayTime = 0
        singerLyricsView.setLyrics(lyrics, time, mode)
    }

    fun getLyricsView(): KtvAnchorLyricsDisplayView {
        return singerLyricsView
    }

    fun seekOtherLyrics(time: Long) {
        otherLyricsView.updateTime(time)
    }

    /**
     * With a threshold of 100, lastPlayTime 1000 and time 1050, the update is skipped; at 1100 it
     * is applied. A backward seek gives a negative interval and is skipped. Negative times are
     * drawn as 0 but stored unclamped. The current index is returned either way.
     */
    fun updateLyricProgress(time: Long): Int {
        val interval = time - lastPlayTime
        if (interval >= LiveConfigSettingKeys.LIVE_KTV_ROOM_SINGER_LYRICS_FREQUENT.value) {
            singerLyricsView.updateProgress(if (time < 0) 0 else time)
            lastPlayTime = time
        }
        return singerLyricsView.curShowIndex
    }

    var last = 0f
    /**
     * Forwards the value as the audience view's one-line maximum width.
     */
    fun setGuestLyricMaxLine(last: Float) {
        otherLyricsView.setOneLineMaxWidth(last)
    }

    fun setGuestLyricTextAlign(align: Paint.Align) {
        otherLyricsView.setLyricTextAlign(align)
    }

    fun setSingerLyricTextAlign(align: Paint.Align) {
        singerLyricsView.setLyricTextAlign(align)
    }

    fun setSingerMaxLine(last: Float) {
        singerLyricsView.setOneLineMaxWidth(last)
    }

    /**
     * Copies seventeen style fields one by one into the target. Any field not listed here keeps
     * the target's own value.
     */
    internal fun copyConfig(target: LyricsStyle, source: LyricsStyle) {
        target.baseline = source.baseline
        target.offset = source.offset
        target.textSize = source.textSize
        target.width = source.width
        target.align = source.align
        target.colorIndex = source.colorIndex
        target.strokeWidth = source.strokeWidth
        target.bold = source.bold
        target.italic = source.italic
        target.underline = source.underline
        target.shadowColor = source.shadowColor
        target.outlineColor = source.outlineColor
        target.backgroundColor = source.backgroundColor
        target.visible = source.visible
        target.maxLines = source.maxLines
        target.shadow = source.shadow
        target.outline = source.outline
    }
}
