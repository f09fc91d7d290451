/*
 * Builds and swaps the guest-side video link window for the room, chosen from a scene number and a
 * version. switchScene does the work. It compares the new pair with the stored linkType and
 * lastUnsupportedType, and sends a watch-duration event for the scene being left and a show event
 * for the scene being entered. It then calls changePlayer while linkType still holds the old
 * scene, stores the new pair, and replaces linkRoomView. A replacement hides the old view, clears
 * the layouts, makes one container visible, builds a view over it, attaches observers and starts
 * it. When isSilenced() is true, play-mode handlers run instead of building a layout.
 */
package com.bytedance.android.live.renberex.evronex.widget

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.widgt.BaseAdminLinkWidget
import com.bytedance.android.live.renberex.evronex.ui.EqualFenneVanWindowManager
import com.bytedance.android.live.renberex.evronex.ui.VideoCameraRoomWindowManagerV2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import k.o.y_2
import app.pk.model.dto.SytatoRoomChecker
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.sytato.report.GuestListHelper
import app.live.player.battle.BattleContract
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.interact.camera.CameraSwitchPresenter
import app.link.event.LinkLogger
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkUserInfoCenter
import g.a.a.b.a.r.callback.AdminEvroNexService
import g.a.a.b.a.r.callback.LinkUserManager
import app.pelronor.report.LinkInfoReporter
import app.live.interact.audio.AudioManagerPresenter
import app.live.battle.bomb.BombReporter
import app.interact.fennevan.EqualFenneVanWidget
import app.interact.fennevan.KtvChallengeRoomWindowManager
import app.interact.fennevan.KtvGuestEnlargeWindowManager
import app.interact.fennevan.KtvRoomWindowManager
import app.interact.fennevan.RoomWindowCallback
import app.interact.fennevan.FenneVanPresenter
import app.interact.fennevan.VideoKtvEnlargeWindow
import app.interact.fennevan.EvroNexView
import app.interact.fennevan.EvroNexWindowManager
import app.interact.fennevan.VideoTeamWidget
import app.live.player.api.PlayerSurface
import app.logging.LogUtils

//观众线上的普通视频连麦管理类
class EvroNexRoomGuestWidget: BaseAdminLinkWidget<LinkPlayerInfo>(),
    AdminEvroNexService,
    y_2<Any?>,
    AudioManagerPresenter.AudioView,
    CameraSwitchPresenter,
    EvroNexView.EvroNexProvider, BattleContract.BattleListener, PlayerSurface.Listener, OnMessageListener {
    /**
     * Scene number of the current layout; switchScene reads it as the old scene before overwriting
     * it, and changePlayer receives it as oldLink.
     */
    private var linkType: Int = 0
    private var applyRoomType: Int = 0
    /**
     * The window view now on screen; every branch hides it before assigning a replacement, and the
     * type checks in switchScene and setKtvRoomView read it to skip rebuilding an identical
     * layout.
     */
    private var linkRoomView: EvroNexView? = null
    private var linkUserInfoCenter: LinkUserManager<LinkPlayerInfo>? = null
    /**
     * Wall-clock milliseconds of the last switchScene that got past the early return; 0 means no
     * switch yet, which makes the reported duration 0.
     */
    private var lastSwitchTime: Long = 0L
    /**
     * Version that went with linkType at the last switch; together with linkType it decides
     * whether a call is a no-op and whether the 16 layout was entered or left.
     */
    private var lastUnsupportedType: Int = 0
    /**
     * One-shot flag: the next switchScene adds play_type=video_friend to the watch-duration event
     * and clears it, whether or not that event is sent.
     */
    private var friendPlay = false
    private var captureAudioNotified = false
    /**
     * Notified with the old and new scene numbers only when the scene itself changes, not on a
     * version-only change.
     */
    private var sceneListener: LinkInfoReporter? = null
    private var lastDisconnectReason = ""

    private var autoApprove = false

    /**
     * Player surface that changePlayer seeks and uses to decide local video muting when moving
     * into or out of scene 13.
     */
    private var guestVideoView: PlayerSurface? = null
    private var fromPage: String = ""

    private var applyMaxCount: Int = 100

    fun switchScene(
        scene: Int,
        version: Int = 0,
        isPlayModeChange: Boolean = false,
        hasAudioChange: Boolean = false,
        hasVideoChange: Boolean = false,
        from : String = ""
    ) {
        // Kotlin binds && tighter than ||, so the call is dropped when the view is invalid, or
        // when scene and version both match the stored pair and this is not a play-mode change. A
        // play-mode change with an identical pair still runs through.
        if (!isViewValid || linkType == scene && lastUnsupportedType == version && !isPlayModeChange) return
        // 非玩法切换时，进入16布局或从16布局切出都视为变化
        val hasChange: Boolean = if (!isPlayModeChange) {
            // Without a play-mode change, hasChange is true only on entering or leaving the 16
            // layout. last=9, version=16 gives true. last=16, version=9 gives true through the
            // outer else. last=0, version=16 gives false because last must be positive. last=16,
            // version=16 gives false.
            when {
                lastUnsupportedType != 16 || version == 16 -> when {
                    lastUnsupportedType > 0 && lastUnsupportedType != 16 && version == 16 -> true
                    else -> false
                }
                else -> true
            }
        } else {
            // A play-mode change is reported through isPlayModeChange and hasAudioChange in the
            // send conditions below, so hasChange stays false here.
            false
        }
        LogUtils.log("garvinia_link_video", "guest switchScene from=$from scene=${linkType}->$scene ver=$lastUnsupportedType->$version  isPlayModeChange=$isPlayModeChange $hasAudioChange $hasVideoChange $hasChange")
        // Only a real scene change clears the apply list and notifies sceneListener; version-only
        // switches keep the list.
        if (linkType != scene) {
            getLinkUserManager().setApplyList(null)
            sceneListener?.onSceneChange(linkType, scene)
        }
        // params1 describes the scene being left: putSceneParams below gets the old linkType, and
        // duration measures how long it was shown.
        val params1 = hashMapOf("live_type" to "video_live")
        val currentSystemTime = System.currentTimeMillis()
        // Integer division of a Long truncates: lastSwitchTime=10000 and now=13500 give 3 seconds.
        // A negative gap from a clock change, or no previous switch, is reported as 0.
        var durationSec = (currentSystemTime - lastSwitchTime).div(1000)
        if (durationSec < 0 || lastSwitchTime <= 0) {
            durationSec = 0
        }
        params1["duration"] = durationSec.toString()
        LinkLogger.putSceneParams(params1, linkType)
        LinkLogger.putLinkStateParams(params1)
        if (friendPlay == true) {
            params1["play_type"] = "video_friend"
            friendPlay = false
        }
        if (linkRoomView?.isOnline() == true) {
            BombReporter.addBombPlayType(params1)
        }
        // circle_name is added only when the room, its circleInfo and circleName are all non-null.
        getCurrentRoom()?.circleInfo?.apply {
            circleName?.let { params1["circle_name"] = it }
        }
        LinkLogger.putLinkDistributeSwitch(params1)
        (linkUserInfoCenter as LinkUserInfoCenter?)?.let {
            // Both seat fields come from the same seatNameCount(): a count of 2 gives
            // is_set_seat_name=1 and seat_num=2. With a null center, neither key is set.
            params1["is_set_seat_name"] = if (it.seatNameCount() > 0) "1" else "0"
            params1["seat_num"] = "${it.seatNameCount()}"
        }
        LinkLogger.putGuestParams(params1)
        //拼台相关日志信息
        if (linkRoomView is VideoTeamWidget) {
            //拼台时长
            params1["grouppk_duration"] = durationSec.toString()
            //拼台阶段
            val phaseName = when ((linkRoomView as VideoTeamWidget).stubHeight) {
                // stubHeight 1, 2 and 3 map to prepare, processing and punish; any other value
                // gives an empty stage. The team duration reuses the same durationSec as the
                // overall duration.
                1 -> {
                    "prepare"
                }
                2 -> {
                    "processing"
                }
                3 -> {
                    "punish"
                }
                else -> {
                    ""
                }
            }
            params1["grouppk_stage"] = phaseName
        }
        LinkLogger.putPlayParams(params1)
        // The watch-duration event goes out on a scene change, a video change, a play-mode change
        // without an audio change, or on entering or leaving the 16 layout. Otherwise params1 is
        // built but discarded.
        if (linkType != scene || hasVideoChange || (isPlayModeChange == true && !hasAudioChange) || hasChange) {
            params1["is_pre_link"] = if (GuestListHelper.isPreLinkEnabled(false, true) == true) "1" else "0"
            params1["seat_fit_status"] = if (GuestConnectionLogger.isSeatFitEnabled()) "on" else "off"
            EventTracker.getInstance().sendLog(
                "voice_room_watch_duration",
                params1,
                Room::class.java,
                EventParams::class.java
            )
        }
        // The timestamp resets even when no event was sent, so the next duration counts only from
        // this call.
        lastSwitchTime = System.currentTimeMillis()
        // params describes the scene being entered (putSceneParams gets the new scene) and is sent
        // under the same condition as the watch-duration event.
        val params = hashMapOf("live_type" to "video_live")
        LinkLogger.putBaseParams(params)
        LinkLogger.putSceneParams(params, scene)
        LinkLogger.putLinkStateParams(params)
        LinkLogger.putAnchorParams(params)
        LinkLogger.putComponentParams(params, true)
        getCurrentRoom()?.circleInfo?.apply {
            circleName?.let { params["circle_name"] = it }
        }
        LinkLogger.putLinkDistributeSwitch(params)
        if (linkType != scene || hasVideoChange || (isPlayModeChange == true && !hasAudioChange) || hasChange) {
            EventTracker.getInstance().sendLog(
                "audience_voice_room_show",
                params,
                Room::class.java,
                EventParams::class.java
            )
        }
        // Must run before linkType is overwritten so changePlayer can compare the old scene with
        // the new one.
        changePlayer(linkType, scene)
        linkType = scene
        lastUnsupportedType = version
        // Only scenes 13, 12 and 8 build a layout; any other scene number updates the stored pair
        // and logs, but leaves linkRoomView as it is.
        when (scene) {
            13 -> setKtvRoomView(version)
            12 -> {
                // When the current view already has the class for this version, only a log line is
                // written. The existing view is kept and is neither re-observed nor restarted.
                when {
                    (version == 11 && linkRoomView is FenneVanPresenter) || (version == 9 && linkRoomView is EqualFenneVanWindowManager) || (version == 16 && linkRoomView is VideoTeamWidget) || (version == 13 && linkRoomView is EqualFenneVanWidget) -> LogUtils.log(
                        "garvinia_link_video",
                        "ver=$version ${linkRoomView} already set"
                    )
                    else -> {
                        // The old view is hidden and every room layout is cleared before the new
                        // container is made visible, so only the newly chosen container is shown.
                        linkRoomView?.hide()
                        hideRoomLayouts()
                        when {
                            version == 11 -> {
                                // Versions 11, 9 and 13 all use nine_window_layout and differ only
                                // in the view class; 16 uses eight_window_layout.
                                contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = FenneVanPresenter(
                                    getCurrentRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            version == 9 -> {
                                contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = EqualFenneVanWindowManager(
                                    getCurrentRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            version == 13 -> {
                                contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = EqualFenneVanWidget(
                                    getCurrentRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            version == 16 -> {
                                contentView?.findViewById<View>(R.id.eight_window_layout)?.visibility =
                                    View.VISIBLE
                                linkRoomView = VideoTeamWidget(
                                    getCurrentRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.eight_window_layout) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                            else -> {
                                // For any other version the class comes from the current
                                // sub-scene's play modes, checked in order: hasType4, then
                                // hasType14, then hasType13, with EqualFenneVanWindowManager as
                                // the fallback. When there is no current sub-scene, nothing is
                                // built here.
                                linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let { currentScene ->
                                    when {
                                        SytatoRoomChecker.hasType4(currentScene.playModes) -> {
                                            contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = FenneVanPresenter(
                                                getCurrentRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )
                                        }
                                        SytatoRoomChecker.hasType14(currentScene.playModes) -> {
                                            contentView?.findViewById<View>(R.id.eight_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = VideoTeamWidget(
                                                getCurrentRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.eight_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )

                                        }
                                        SytatoRoomChecker.hasType13(currentScene.playModes) -> {
                                            contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = EqualFenneVanWidget(
                                                getCurrentRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )

                                        }
                                        else -> {
                                            contentView?.findViewById<View>(R.id.nine_window_layout)?.visibility =
                                                View.VISIBLE
                                            linkRoomView = EqualFenneVanWindowManager(
                                                getCurrentRoom(),
                                                false,
                                                contentView.findViewById<View>(R.id.nine_window_layout) as ConstraintLayout,
                                                context,
                                                dataCenter,
                                                this,
                                                this,
                                                null,
                                                this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Observers are attached before start, and both act on whatever
                        // linkRoomView holds at this point.
                        setObserversForSubWidgets()
                        linkRoomView?.start()
                    }
                }
            }
            8 -> {
                // While silenced, no layout is built: the current view is hidden and the
                // sub-scene's play modes go to applyEvroNexPlayModes, but the observer and start
                // calls after the if/else still run.
                if (isSilenced()) {
                    linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let {
                        linkRoomView?.hide()
                        applyEvroNexPlayModes(it.playModes)
                    }
                } else {
                    // The version-10 layout is kept only when the view is a
                    // VideoCameraRoomWindowManagerV2 and none of the listed window types. A view
                    // that also matches one of those types is rebuilt.
                    if (version == 10) {
                        val currentView = linkRoomView
                        if (currentView is VideoCameraRoomWindowManagerV2 && currentView !is KtvRoomWindowManager
                            && currentView !is KtvGuestEnlargeWindowManager && currentView !is VideoKtvEnlargeWindow
                            && currentView !is EvroNexWindowManager && currentView !is KtvChallengeRoomWindowManager) {
                            LogUtils.log("garvinia_link_video", "ver=$version ${linkRoomView} already set")
                            // This return, and the one below, leave switchScene entirely after
                            // linkType and lastUnsupportedType have already been updated, so
                            // setObserversForSubWidgets and start are skipped.
                            return
                        }
                    }
                    // Versions 12 and 15 are not rebuilt when their window class is already
                    // showing.
                    if ((version == 12 && linkRoomView is KtvGuestEnlargeWindowManager) || (version == 15 && linkRoomView is EvroNexWindowManager)) {
                        return
                    }
                    linkRoomView?.hide()
                    hideRoomLayouts()
                    when {
                        version == 10 -> {
                            // Versions 10 and 12 use cameraroom_new; the emoji container here is
                            // looked up through contentView rather than containerView.
                            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
                            linkRoomView = VideoCameraRoomWindowManagerV2(
                                getCurrentRoom(),
                                false,
                                contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                                context,
                                dataCenter,
                                this,
                                this,
                                null,
                                this.contentView.findViewById(R.id.voice_chat_interact_emoji_container)
                            )
                        }
                        version == 12 -> {
                            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
                            linkRoomView = when {
                                // For version 12, a sub-scene whose play modes pass hasType6 gets
                                // the challenge window from createKtvChallengeRoomWindowManager;
                                // any other play modes, or no sub-scene, get
                                // KtvGuestEnlargeWindowManager.
                                SytatoRoomChecker.hasType6(linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.playModes) -> createKtvChallengeRoomWindowManager()
                                else -> KtvGuestEnlargeWindowManager(
                                    getCurrentRoom(),
                                    false,
                                    contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                                    context,
                                    dataCenter,
                                    this,
                                    this,
                                    null,
                                    this.contentView.findViewById(R.id.voice_chat_interact_emoji_container)
                                )
                            }
                        }
                        version == 15 -> {
                            contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility =
                                View.VISIBLE
                            // Version 15 shows cameraroom_layout and also hides cameraroom_new
                            // explicitly.
                            contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.GONE
                            linkRoomView = EvroNexWindowManager(
                                getCurrentRoom(),
                                false,
                                contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout,
                                context,
                                dataCenter,
                                this,
                                this,
                                null,
                                this.contentView.findViewById(R.id.voice_chat_interact_emoji_container)
                            )
                        }
                        else -> {
                            contentView?.findViewById<View>(R.id.cameraroom_layout)?.visibility =
                                View.VISIBLE
                            // Any other version falls back to RoomWindowCallback over
                            // cameraroom_layout, built with seven arguments and no emoji
                            // container.
                            linkRoomView = RoomWindowCallback(
                                getCurrentRoom(),
                                false,
                                contentView.findViewById<View>(R.id.cameraroom_layout) as ConstraintLayout,
                                context,
                                dataCenter,
                                this,
                                this
                            )
                        }
                    }
                }
                // Runs for both the silenced and the rebuilt branch, but not after the early
                // returns above.
                setObserversForSubWidgets()
                linkRoomView?.start()
            }
        }
    }

    /**
     * Adjusts the player surface and local video muting only at the boundary of scene 13; moves
     * between other scenes do nothing here.
     */
    private fun changePlayer(oldLink: Int, scene: Int){
        // Leaving 13 acts only when videoState is 5: it seeks to 0 and mutes local video unless
        // the surface is ready or the current user is the singer. For example, isReady null and
        // not the singer gives muted=true.
        if(13 == oldLink && scene != 13){
            guestVideoView?.let {
                if(it.videoState == 5) {
                    it.seekTo(0)
                    rtcManager?.setLocalVideoMuted(it.isReady != true && !KtvLinkHelper.isCurrentUserSinger())
                }
            }
        } else if (scene == 13){
            guestVideoView?.let {
                if(it.videoState == 0) {
                    it.seekTo(5)
                    rtcManager?.setLocalVideoMuted(false)
                }
            }
        }
    }

    /**
     * Called by switchScene for scene 13 after linkType and lastUnsupportedType are updated. It
     * follows the same hide, clear, show and build sequence, always over cameraroom_new.
     */
    private fun setKtvRoomView(version: Int) {
        when {
            // Silenced rooms skip building. The view is hidden and the play modes go to
            // applyKtvPlayModes only when a current sub-scene exists, yet
            // setObserversForSubWidgets and start below still run.
            isSilenced() -> {
                linkRoomViewModel?.evroNexRoomSubScene?.value?.currentScene?.let {
                    linkRoomView?.hide()
                    applyKtvPlayModes(it.playModes)
                }
            }
            else -> {
                // Returning here skips setObserversForSubWidgets and start, so the existing
                // enlarge window keeps running unchanged.
                if (version == 12 && linkRoomView is VideoKtvEnlargeWindow) return
                linkRoomView?.hide()
                hideRoomLayouts()
                contentView?.findViewById<View>(R.id.cameraroom_new)?.visibility = View.VISIBLE
                // Version 12 gets VideoKtvEnlargeWindow; every other version gets
                // KtvRoomWindowManager, so there is no check against an existing
                // KtvRoomWindowManager and it is rebuilt on every call.
                when {
                    version == 12 -> {
                        linkRoomView = VideoKtvEnlargeWindow(getCurrentRoom(),
                            false,
                            contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                            context,
                            dataCenter,
                            this,
                            this,
                            null,
                            this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                        )
                    }
                    else -> {
                        linkRoomView = KtvRoomWindowManager(getCurrentRoom(),
                            false,
                            contentView.findViewById<View>(R.id.cameraroom_new) as ConstraintLayout,
                            context,
                            dataCenter,
                            this,
                            this,
                            null,
                            this.containerView.findViewById(R.id.voice_chat_interact_emoji_container)
                        )
                    }
                }
            }
        }
        // Shared by the silenced and built branches: observers first, then start, on the current
        // linkRoomView.
        setObserversForSubWidgets()
        linkRoomView?.start()
    }

}
