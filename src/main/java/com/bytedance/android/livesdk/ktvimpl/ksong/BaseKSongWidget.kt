/*
 * Base for the KTV song widgets: each hook is an empty open method and each property a null or
 * false getter, so a subclass overrides only the song, lyric and panel callbacks it needs. As an
 * Observer of KVData, onChanged ignores every change unless a subclass overrides it.
 */
package com.bytedance.android.livesdk.ktvimpl.ksong

import androidx.lifecycle.Observer
import app.ktv.lyrics.LyricsParseState
import app.live.interact.talk.TalkStrategy
import app.live.message.AccompanimentSong
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.bytedance.ies.sdk.widgets.KVData

abstract class BaseKSongWidget : LiveWidget(), Observer<KVData> {

    /**
     * Null by default, so callers must handle a widget that has no lyric view or lyric panel.
     */
    open val lyricView: KtvRoomLyricView?
        get() = null

    open val lyricPanel: TalkStrategy?
        get() = null

    open val isLyricsShowing: Boolean
        get() = false

    override fun onChanged(value: KVData?) {}

    open fun onPlayProgress(progress: Long) {}

    open fun onLyricsChanged(lyricsChangeEvent: LyricsParseState) {}

    open fun onLyricsVisibleChanged(isPlaying: Boolean) {}

    open fun onResetPlayMode() {}

    open fun onSongIdle() {}

    open fun onSongPaused() {}

    open fun onSongResumed(isBad: Boolean) {}

    open fun onBindController() {}

    open fun onTopOffsetChanged(offset: Int) {}

    open fun openKtvPanel(enterFrom: String, song: AccompanimentSong?) {}

    open fun showSingPanel(song: AccompanimentSong?) {}
}
