package com.bytedance.android.livesdk.ktvimpl.ksong

import androidx.lifecycle.Observer
import app.ktv.lyrics.LyricsParseState
import app.live.interact.talk.TalkStrategy
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.conflict.KtvComponent
import app.ktv.conflict.KtvCoreController
import app.live.message.AccompanimentSong
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.ktvimpl.ktvroom.core.KtvRoomStateMachine
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer.KtvRoomLyricView
import com.bytedance.ies.sdk.widgets.KVData

abstract class BaseKSongWidget : LiveWidget(), Observer<KVData> {

    /** The karaoke player the widget drives; set with the data source before onBindController. */
    var ktvController: KtvCoreController? = null

    /** The room data the widget binds; set with the player before onBindController. */
    var ktvDataSource: KtvDataSource? = null

    /** The multi-singer lyric view that bindLyricView gave; it follows the room's lyrics progress. */
    private var boundLyricView: KtvRoomLyricView? = null

    open val lyricView: KtvRoomLyricView?
        get() = null

    /**
     * The KTV room's presenter, which the room's access widget shares on KtvComponent when it is
     * made; null before that or outside a KTV room.
     */
    val presenter: KtvRoomPresenter?
        get() = KtvComponent.getInstance()?.ktvRoomWidgetViewModel2?.value as? KtvRoomPresenter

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

    open fun onSongStateChanged(from: KtvRoomStateMachine.State, to: KtvRoomStateMachine.State.Singing) {}

    open fun onSongStateEntered(to: KtvRoomStateMachine.State) {}

    fun bindLyricView(view: KtvRoomLyricView) {
        boundLyricView = view
    }

    open fun onSongPaused() {}

    open fun onSongResumed(isBad: Boolean) {}

    open fun onBindController() {}

    open fun onTopOffsetChanged(offset: Int) {}

    open fun openKtvPanel(enterFrom: String, song: AccompanimentSong?) {}

    open fun showSingPanel(song: AccompanimentSong?) {}
}
