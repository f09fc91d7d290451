/*
 * Invites a song's orderer onto the mic. The invite is sent through the audio-talk service only
 * when fewer than nine users are broadcasting, and every click then logs an "up_link" order event.
 */
package app.ktv.room.music.item

import android.view.View
import app.common.util.ToastUtils
import app.core.ServiceManager
import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvimpl.R

/**
 * 把连麦用户切上麦的具体执行逻辑
 */
class UpLinkMusicClickListener(private val manager: CacheDataContext,
                               private val musicPanel: AccompanimentSong) : View.OnClickListener {

    /**
     * 连麦点击事件
     *
     * @param v 已被点击的view
     */
    override fun onClick(v: View?) {
        // At 9 or more online broadcasters only the full-mic toast appears; at 8 the invite goes
        // ahead.
        if (manager.onlineBroadcastingNum >= 9) {
            ToastUtils.showResToast(R.string.garvinia_ktv_room_full_mic)
        } else {
            // 将连麦业务的逻辑切换
            musicPanel.music.orderInfo?.userInfo?.userId?.also {
                ServiceManager.getService(IInteractService::class.java).audioTalkService.inviteUpLink(
                    it,
                    manager.isAudioTalkEnabled
                )
            }
        }
        // 数据打点上报
        val pickRole = manager.getRoleName(manager.isAudioTalkEnabled)
        KtvLogger.reportAnchorPrivinixOrderWithDefaults(
            "up_link",
            musicPanel.music.mTitle,
            musicPanel.music.id,
            musicPanel.music.orderInfo?.userInfo?.userId?.toString() ?: "",
            pickRole,
            musicPanel.fromRequestType,
            musicPanel.getSongIdsString(),
            musicPanel.music.mAuthor
        )
    }
}
