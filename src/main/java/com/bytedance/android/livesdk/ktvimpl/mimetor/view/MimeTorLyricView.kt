/*
 * Shows one of two lazily built lyric displays: a singer view fed a whole lyric list plus seek
 * times, and an audience view fed line by line from SEI messages. The audience view is built
 * during construction, because init calls switchLyricsView(false). The singer view is built on
 * first use, for example by setting smallWindow. Listener registration, removal and reset go to
 * both views, while SEI data and commands reach only the audience view. lastPlayTime throttles
 * singer progress pushes and is cleared whenever new lyrics are set or the view is reset.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.parser.LrcParser
import app.ktv.lyrics.parser.KrcParser
import app.ktv.sei.KtvSeiModelCompat
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAnchorLyricsDisplayView
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import java.util.TreeMap

class MimeTorLyricView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Play time of the last progress push made by syncSingerTime; setting it to 0 makes the next
     * sync measure its interval from zero.
     */
    var lastPlayTime = 0L

    /**
     * Rewrites the config of both views: true gives baseline 6, offset 6, text size 2 and no
     * italics, while false gives 12, 12 and 10 with italics.
     */
    var smallWindow: Boolean = false
        set(value) {
            singerLyricsView.setConfigAction {
                baseline = if (value) 6F else 12F
                offset = if (!value) 12F else 6F
                textSize = if (value) 2F else 10F
                italic = !value
            }
            otherLyricsView.setConfigAction {
                baseline = if (value) 6F else 12F
                offset = if (!value) 12F else 6F
                textSize = if (value) 2F else 10F
                italic = !value
            }
            field = value
        }

    private val singerLyricsHolder = lazy {
        KtvAnchorLyricsDisplayView(context)
    }
    private val otherLyricsHolder = lazy {
        KtvAudienceLyricsDisplayView(context)
    }

    private val singerLyricsView: KtvAnchorLyricsDisplayView
        get() = singerLyricsHolder.value
    private val otherLyricsView: KtvAudienceLyricsDisplayView
        get() = otherLyricsHolder.value

    init {
        switchLyricsView(false)
    }

    fun setProgressListener(key: String, onProgress: (Long) -> Unit) {
        singerLyricsView.setProgressListener(key, onProgress)
        otherLyricsView.setProgressListener(key, onProgress)
    }

    /**
     * For each entry, lyricsType 2 text goes through LrcParser and keeps the line under the
     * smallest key, type 3 goes through KrcParser, and any other type adds nothing; null lyrics
     * are parsed as empty text.
     */
    fun handleSei(sei: KtvSeiModelCompat) {
        val otherView = otherLyricsView as? KtvAudienceLyricsDisplayView?
        otherView?.apply {
            handleCommand(sei.cmd)

            sei.lyricsInfo?.let {
                otherLyricsView.playerView = sei.lyricsType
                it.forEach { info ->
                    val line = when (sei.lyricsType) {
                        2 -> {
                            val lyricsMap = TreeMap<Int, LyricsLine>()
                            LrcParser().parseInto(lyricsMap, info.lyrics.orEmpty())
                            lyricsMap.keys.firstOrNull()?.let { start -> lyricsMap[start] }
                        }

                        3 -> KrcParser().parseLine(
                            info.lyrics.orEmpty()
                        )

                        else -> null
                    }
                    line?.let { lyricsLine ->
                        val rawTime = ((sei.playTime + sei.lyricsOffset) * 1000).toLong()
                        addLyricsLine(info.row, lyricsLine, rawTime)
                    }
                }
            }
        }
    }

    fun sendCommand(cmd: Int) {
        (otherLyricsView as? KtvAudienceLyricsDisplayView?)?.handleCommand(cmd)
    }

    /**
     * Pauses (command 4) or resumes (command 5) the audience lyric timer.
     */
    fun setPlaying(playing: Boolean) {
        sendCommand(if (playing) 5 else 4)
    }

    fun resetLyrics() {
        otherLyricsView.reset()
        singerLyricsView.reset()
        lastPlayTime = 0L
    }

    fun removeLyrics(key: String) {
        singerLyricsView.removeLyrics(key)
        otherLyricsView.removeLyrics(key)
    }

    /**
     * Every child is removed first, so only the chosen lyric view is ever attached.
     */
    fun switchLyricsView(singer: Boolean) {
        removeAllViews()
        addView(if (singer) singerLyricsView else otherLyricsView)
    }

    fun setLyrics(lyricsInfoList: MutableList<LyricsLine>, time: Long, mode: Int) {
        lastPlayTime = 0L
        singerLyricsView.setLyrics(lyricsInfoList, time, mode)
    }

    /**
     * Progress is pushed only after the configured interval, with negative seeks sent as 0. With
     * an interval of 200 and lastPlayTime 1000, a seek of 1150 is skipped, while 1250 is pushed
     * and stored. The singer view's current index is returned either way.
     */
    fun syncSingerTime(playSeekTime: Long): Int {
        val duration = playSeekTime - lastPlayTime
        if (duration >= LiveConfigSettingKeys.LIVE_KTV_ROOM_SINGER_LYRICS_FREQUENT.value) {
            singerLyricsView.updateProgress(if (playSeekTime >= 0L) playSeekTime else 0L)
            lastPlayTime = playSeekTime
        }
        return singerLyricsView.curShowIndex
    }
}
