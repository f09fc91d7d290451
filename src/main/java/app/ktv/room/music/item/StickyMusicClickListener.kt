/*
 * On click, asks the context's view model to pin the song ahead in the queue, then logs a "sticky"
 * order event with the song's details and the clicker's role.
 */
package app.ktv.room.music.item

import android.view.View
import app.ktv.music.stats.KtvLogger
import app.live.player.state2.LinkPlayerState
import app.live.message.AccompanimentSong

/**
 * 插播下一首响应点击事件时
 */
class StickyMusicClickListener(private val manager: CacheDataContext,
                               private val musicPanel: AccompanimentSong,
                               private val anchorMode: Boolean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 切歌到前面
        manager.viewModel?.pinMusic(musicPanel)

        // 数据打点上报
        val pickRole = if (anchorMode) "anchor" else {
            // Outside anchor mode, a LinkPlayerState value of 0 maps to "user" and any other value
            // maps to "guest".
            if (LinkPlayerState.inst().value == 0) "user" else "guest"
        }
        // The log is sent even when viewModel is null and nothing was pinned; a missing orderer id
        // is sent as an empty string.
        KtvLogger
            .reportAnchorPrivinixOrderWithDefaults(
                "sticky",
                musicPanel.music.mTitle,
                musicPanel.music.id,
                musicPanel.music.orderInfo?.userInfo?.userId?.toString() ?: "",
                pickRole,
                musicPanel.music.addSongSource,
                musicPanel.getSongIdsString(),
                musicPanel.music.mAuthor
            )
    }
}
