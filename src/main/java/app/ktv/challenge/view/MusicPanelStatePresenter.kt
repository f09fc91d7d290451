/*
 * Turns KTV SEI messages from the room into intents for the sing state machine, so the music panel
 * follows what is being sung. onAction reacts to the message's state: it reports and logs changes
 * against lastSeiModel, then opens the panel for a remote singer, marks the local user as singer,
 * finishes, or starts a countdown. onActionWithData reacts to the message's cmd with progress,
 * pause, resume or finish intents. Both read the first visible song of the KtvComponent instance,
 * and buildSongFromSei falls back to a song assembled from the message and the room's online link
 * list.
 */
package app.ktv.challenge.view

import app.common.util.StateMachine
import app.common.util.isAnchor
import app.ktv.config.KtvApiReporter
import app.ktv.config.matchesSongAndSinger
import app.ktv.config.isSameIdPair
import app.ktv.config.isSameMusicAndSinger
import app.ktv.conflict.KtvComponent
import app.ktv.challenge.view.SingStateReducer.SingEffect
import app.ktv.challenge.view.SingStateReducer.SingIntent
import app.ktv.challenge.view.SingStateReducer.SingState
import app.ktv.sei.KtvSeiModelCompat
import app.live.message.AccompanimentSong
import app.live.message.OrderInfo
import app.live.message.SongInfo
import app.live.message.UserInfo
import app.core.ServiceLocator
import app.sytato.platform.model.LinkPlayerInfo
import app.logging.LogUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * Keeps the sing state machine in sync with the KTV SEI messages of the room.
 */
class MusicPanelStatePresenter(
    val stateMachine: StateMachine<SingState, SingIntent, SingEffect>,
    val dataCenter: DataCenter,
    val singerUpdateAction: (Int, Long) -> Unit,
) : KtvSongHandler() {
    /**
     * Last message that passed the change check in onAction; it is compared with each new message
     * and replaced only when that check passes, so repeated identical messages leave it unchanged.
     */
    var lastSeiModel: KtvSeiModelCompat? = null

    /**
     * Evaluated once at construction; a missing KtvComponent instance or an empty or missing
     * visible list leaves the state machine untouched.
     */
    init {
        // For the anchor, open the panel with the first visible song unless isOwnerOf holds for it
        if (this.dataCenter.isAnchor()) {
            val songPanel = KtvComponent.getInstance()
            val songComponent = songPanel
            if (songComponent != null) {
                val visibleSongList = songComponent.getVisibleSongList()
                if (visibleSongList != null) {
                    val info = visibleSongList.firstOrNull()
                    if (info != null) {
                        val song = if (!isOwnerOf(info.songDetail)) info else null
                        if (song != null) {
                            stateMachine.transition(SingIntent.OpenPanel(song))
                        }
                    }
                }
            }
        }
    }

    override fun onAction(sei: KtvSeiModelCompat) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body; every method below opens with the same guard.
        if (PatchProxy.proxy(arrayOf<Any>(sei), this, changeQuickRedirect, false, 79237).isSupported) {
            return
        }
        val state = sei.state
        val v = lastSeiModel
        // A message counts as a change when there is no earlier one, its state differs, or
        // isSameIdPair does not hold for the song ids and order user ids of the two messages; only
        // then is it reported, logged and stored.
        if (v == null || state != v.state || !isSameIdPair(sei.id, sei.orderInfo?.userId, lastSeiModel?.id, lastSeiModel?.orderInfo?.userId)) {
            val state1 = stateMachine.state
            val song: AccompanimentSong? = state1.song
            val isAnchor = dataCenter.isAnchor()
            val state2 = stateMachine.state
            // The reported user id comes from the song the state machine currently holds, not from
            // the message, and is 0 when that song or its order user is missing.
            val userId = state2.song?.songDetail?.orderInfo?.userInfo?.userId ?: 0L
            KtvApiReporter.reportMusicCall("ktv_state_change", song, isAnchor, userId, sei.state, sei.orderInfo?.songTitle ?: "", sei.id)
            val state3 = stateMachine.state
            val str = "ktv_state_change,sei state:" + sei.state + ',' + "last state:" + lastSeiModel?.state + ",remoteMusicTitle:" + sei.orderInfo?.songTitle + "，flag:" + sei.playFlag
            val currentSong = state3.song
            LogUtils.info("garvinia_ktv", "MusicPanel：" + currentSong?.songDetail?.title + ", " + str)
            lastSeiModel = sei
        }
        // This branch runs for every message, changed or not: state 0 finishes, 1 opens or claims
        // the panel, 2 starts the countdown, and any other value does nothing.
        if (state != 0) {
            if (state == 1) {
                // Only messages with playFlag 0 are handled, and a second PatchProxy check can
                // skip this handling on its own.
                if (sei.playFlag == 0 && !PatchProxy.proxy(arrayOf<Any>(sei), this, changeQuickRedirect, false, 79241).isSupported) {
                    // A missing order user gives singerId 0, which, when it is not the current
                    // user, builds no song and so leads to Finish below.
                    val singerId = sei.orderInfo?.userId ?: 0L
                    if (!isCurrentUser(singerId)) {
                        var relatedSei: AccompanimentSong? = null
                        if (singerId > 0L) {
                            // If the state machine is already playing this song id for this
                            // singer, nothing is dispatched, so repeated messages do not reopen
                            // the panel.
                            if (stateMachine.state is SingState.PlayingState) {
                                val current = stateMachine.state.song
                                if (current != null) {
                                    val detail = current.songDetail
                                    if (detail != null && matchesSongAndSinger(detail, sei.id, singerId)) {
                                        return
                                    }
                                }
                            }
                            // Otherwise a minimal song is assembled from the message: id, title,
                            // and the singer's id, nickname and avatar.
                            val songInfo = SongInfo()
                            songInfo.id = sei.id
                            songInfo.title = sei.orderInfo?.songTitle
                            val orderInfo = OrderInfo()
                            val userInfo2 = UserInfo()
                            userInfo2.userId = singerId
                            userInfo2.nickname = sei.orderInfo?.nickname
                            userInfo2.avatarThumb = sei.orderInfo?.avatarThumb
                            orderInfo.userInfo = userInfo2
                            songInfo.orderInfo = orderInfo
                            relatedSei = AccompanimentSong(songInfo)
                        }
                        if (relatedSei != null) {
                            dispatchAction(SingIntent.OpenPanel(relatedSei))
                        } else {
                            dispatchAction(SingIntent.Finish)
                        }
                    } else {
                        // The local user is the singer: with the audience link engine on, the
                        // first visible song must carry the message's song id and satisfy
                        // isOwnerOf before anything changes.
                        val interactService = ServiceLocator.getService(IInteractService::class.java)
                        if (interactService.isAudienceLinkEngineOn()) {
                            val songComponent = KtvComponent.getInstance()
                            val first = songComponent?.getVisibleSongList()?.getOrNull(0)
                            if (first != null) {
                                val detail = first.songDetail
                                if (detail.id == sei.id && isOwnerOf(detail)) {
                                    // No update when the state machine already holds the same
                                    // music and singer as that visible song.
                                    val currentDetail = stateMachine.state.song?.songDetail
                                    if (currentDetail != null && isSameMusicAndSinger(currentDetail, first.songDetail)) {
                                        return
                                    }
                                    // currentUserIsSinger works as a one-shot flag:
                                    // singerUpdateAction(1, id) runs only while it is false, and
                                    // setting it to true makes later messages skip the call.
                                    val singerUpdated = KtvComponent.getInstance()?.currentUserIsSinger
                                    if (singerUpdated != null && !(singerUpdated.value as Boolean)) {
                                        singerUpdateAction(1, first.songDetail.id)
                                        singerUpdated.value = true
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (state == 2) {
                startCountDown(sei)
            }
        } else {
            dispatchAction(SingIntent.Finish)
        }
    }

    override fun onActionWithData(sei: KtvSeiModelCompat, payload: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any>(sei, payload), this, changeQuickRedirect, false, 79243).isSupported) {
            return
        }
        // The cmd handling sits behind its own PatchProxy check, while the countdown at the end
        // still runs when this check skips it.
        if (!PatchProxy.proxy(arrayOf<Any>(sei), this, changeQuickRedirect, false, 79236).isSupported) {
            when (sei.cmd) {
                0 -> {
                    // For cmd 0 progress is dispatched only when the message carries non-empty
                    // lyrics; cmd 3 dispatches it without that check.
                    val data = buildSongFromSei(sei)
                    val lyrics = sei.lyricsInfo
                    if (!(lyrics == null || lyrics.isEmpty())) {
                        // Position in milliseconds is (playTime + lyricsOffset) * 1000, so
                        // playTime 12 with lyricsOffset 1 gives 13000.
                        dispatchAction(SingIntent.ProgressUpdate(data, sei, ((sei.playTime + sei.lyricsOffset) * 1000).toLong()))
                    }
                }
                3 -> dispatchAction(SingIntent.ProgressUpdate(buildSongFromSei(sei), sei, ((sei.playTime + sei.lyricsOffset) * 1000).toLong()))
                4 -> dispatchAction(SingIntent.Pause)
                5 -> dispatchAction(SingIntent.Resume)
                6 -> {
                    // While playing, Finish is sent only when the room's selected list is absent
                    // or has no playing entry; in any other state cmd 6 finishes at once.
                    if (stateMachine.state is SingState.PlayingState) {
                        val songList = KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
                        // Finish when no song of the list is being sung
                        if (songList == null || songList.none { it.isPlaying }) {
                            dispatchAction(SingIntent.Finish)
                        }
                    } else {
                        dispatchAction(SingIntent.Finish)
                    }
                }
            }
        }
        // Whatever the cmd, a message in state 2 also starts the countdown, so onAction and this
        // method can each send one for the same message state.
        if (sei.state == 2) {
            startCountDown(sei)
        }
    }

    /**
     * Prefers the first visible song when matchesSongAndSinger holds for the message's id and
     * sender, keeping its details; otherwise returns a new song with only id, sender and songType
     * 0 set.
     */
    fun buildSongFromSei(sei: KtvSeiModelCompat): AccompanimentSong {
        val result = PatchProxy.proxy(arrayOf<Any>(sei), this, changeQuickRedirect, false, 79242)
        if (result.isSupported) {
            return result.result as AccompanimentSong
        }
        val songPanel = KtvComponent.getInstance()
        val songComponent = songPanel
        if (songComponent != null) {
            val visibleSongList = songComponent.getVisibleSongList()
            if (visibleSongList != null) {
                val info = visibleSongList.getOrNull(0)
                if (info != null) {
                    val matched = if (matchesSongAndSinger(info.songDetail, sei.id, sei.senderUserID)) info else null
                    if (matched != null) {
                        return matched
                    }
                }
            }
        }
        val songInfo = SongInfo()
        songInfo.id = sei.id
        val orderInfo = OrderInfo()
        val userInfo = UserInfo()
        val senderUserId = sei.senderUserID
        userInfo.userId = senderUserId
        val linkPlayerInfo: LinkPlayerInfo?
        val linkResult = PatchProxy.proxy(arrayOf<Any>(senderUserId), this, changeQuickRedirect, false, 79238)
        if (!linkResult.isSupported) {
            val onlineList: List<LinkPlayerInfo> = dataCenter.get("data_online_changed_list", ArrayList<LinkPlayerInfo>())
            linkPlayerInfo = onlineList.firstOrNull { it.user.id == senderUserId }
        } else {
            linkPlayerInfo = linkResult.result as LinkPlayerInfo?
        }
        // Without a match, nickname and avatar stay unset; with a match whose user is missing,
        // they become an empty string and a new ImageModel.
        if (linkPlayerInfo != null) {
            userInfo.nickname = linkPlayerInfo.user?.realNickName ?: ""
            userInfo.avatarThumb = linkPlayerInfo.user?.avatarThumb ?: ImageModel()
        }
        orderInfo.userInfo = userInfo
        songInfo.orderInfo = orderInfo
        songInfo.songType = 0
        return AccompanimentSong(songInfo)
    }

    fun startCountDown(sei: KtvSeiModelCompat) {
        if (PatchProxy.proxy(arrayOf<Any>(sei), this, changeQuickRedirect, false, 79240).isSupported) {
            return
        }
        // Only a positive playTime sends the event; with 0 or less, or without a KtvComponent
        // instance or countDownEvent2, nothing happens.
        if (sei.playTime > 0) {
            val songPanel = KtvComponent.getInstance()
            val songComponent = songPanel
            if (songComponent != null) {
                val countDownEvent2 = songComponent.countDownEvent2
                if (countDownEvent2 != null) {
                    countDownEvent2.send(CountDownEventHelper.create(sei))
                }
            }
        }
    }

    /**
     * Intents from SEI handling pass through here to stateMachine.transition; init bypasses it and
     * calls transition directly.
     */
    fun dispatchAction(intent: SingIntent) {
        if (PatchProxy.proxy(arrayOf<Any>(intent), this, changeQuickRedirect, false, 79239).isSupported) {
            return
        }
        stateMachine.transition(intent)
    }

    /**
     * Only the PatchProxy guard runs, so state changes are otherwise ignored here.
     */
    override fun onStateChanged(transition: StateMachine.StateEvent.PlayerStateChange<out SingState, out SingIntent, out SingEffect>) {
        if (PatchProxy.proxy(arrayOf<Any>(transition), this, changeQuickRedirect, false, 79244).isSupported) {
            return
        }
    }

    companion object {
        /**
         * Held in the companion, so one value serves every instance; each PatchProxy guard in this
         * class receives it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
