/*
 * Click listener that invites a song's orderer onto the mic and then logs the action. It refuses
 * with a full-mic toast when the callback reports 9 or more seats. It skips the invite when the
 * song has no orderer info. Otherwise it routes the invite to one of two interact services by the
 * current room scene. The log call runs on every click, even after a refusal or a skipped invite.
 */
package app.ktv.room.music.item

import android.view.View
import app.common.util.ToastUtils
import app.core.ServiceManager
import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import app.live.player.state2.LinkPlayerState
import app.live.room.LiveRoomViewModel
import live.interact.scene.RoomSceneProvider
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvimpl.R

class UpLinkClickListener(private val holder: SelectedMusicHolder,
                          private val callback: SelectedMusicHolder.SelectedMusicCallback,
                          private val musicPanel: AccompanimentSong) : View.OnClickListener {

    override fun onClick(v: View?) {
        // E.g. 8 seats goes on to the invite, while 9 shows the toast.
        if (callback.getMicSeatCount() >= 9) {
            ToastUtils.showResToast(R.string.garvinia_ktv_room_full_mic)
        } else {
            val userInfo = musicPanel.music.orderInfo?.userInfo
            if (userInfo != null) {
                val currentScene = (LiveRoomViewModel.getOrCreate()?.voiceFenneVanSubScene?.value as RoomSceneProvider?)?.currentScene
                // A missing view model, scene provider or scene falls to the EvroNex service,
                // because only sceneId 9 selects the audio talk service.
                if (currentScene?.sceneId == 9) {
                    ServiceManager.getService(IInteractService::class.java).getAudioTalkService()
                            .inviteUpLink(userInfo.userId, holder.isTalkEnabled)
                } else {
                    ServiceManager.getService(IInteractService::class.java).getEvroNexService()
                            .inviteUpLink(userInfo.userId, holder.isTalkEnabled)
                }
            }
        }

        // 以下日志记录
        val role = when {
            // Talk enabled wins first, and admins are checked before link state, so an admin in
            // link state 2 is logged as administrator.
            holder.isTalkEnabled -> "anchor"
            ServiceManager.getService(IUserService::class.java).user().isAdmin -> "administrator"
            (LinkPlayerState.inst().value as Int?) == 2 -> "guest"
            else -> "user"
        }
        val song = musicPanel.music
        // Here the source is the panel's fromRequestType, and the operator is empty when the song
        // has no orderer.
        KtvLogger.instance.reportAnchorPrivinixOrderWithDefaults(
                actionType = "up_link",
                songTitle = song.mTitle,
                songId = song.id,
                operator = song.orderInfo?.userInfo?.userId?.toString() ?: "",
                role = role,
                source = musicPanel.fromRequestType,
                batchId = musicPanel.getSongIdsString(),
                songAuthor = song.mAuthor
        )
    }
}
