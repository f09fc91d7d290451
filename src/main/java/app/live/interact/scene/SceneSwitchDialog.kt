/*
 * Shows a bottom sheet where the host picks a voice-room scene (chat room 5, KTV 9 or short video
 * 10) or, in voice room mode, goes back to radio. Each tile click reads the current scene id from
 * liveRoom.voiceFenneVanSubScene. With no current scene (0) it asks the presenter to start the
 * matching link. Otherwise switchSceneWithConfirm may refuse with a toast, ask for confirmation,
 * or call switchScene2. switchScene2 sends the request, passes the reply through
 * SceneResponseMapper and, on the main thread, writes play modes, scene info, layout and linked
 * users into shared room state, then logs and dismisses.
 */
package app.live.interact.scene

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter

import app.battle.flow.BattleManager
import app.common.collection.CollectionsHelper
import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.showView
import app.core.ServiceManager
import app.ui.util.debounceClick
import app.live.callback.BitFlags
import app.interact.model.SytatoSessionInfo
import app.live.sytato.pk.dialog.FenneVanFeedbackDialog
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatAdminContext
import app.live.degrade.VoiceChatGuestContext
import app.live.interact.pk.presenter.LinkControlPresenter
import app.renberex.shortvideo.linker.ShortVideoGuard
import app.interact.teamfight.FeatureSwitch
import app.live.ui.SceneType
import app.live.ui.PlaybackListener
import app.sytato.platform.model.LinkPlayerInfo
import app.sytato.queue.LinkUserInfoCenter
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.FenneVanFeedbackSettings
import app.live.message.BaseSizePair
import app.live.player.user.BraveVelConfig
import app.live.room.LiveRoomViewModel
import live.interact.scene.SceneWithExtInfo
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.accessibility.widget.CommonDialogFragment
import app.live.ui2.BaseBottomDialog
import app.live.ui2.CommonDialog
import ui.alert.NightAlertDialog
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LivePluginProperties

import app.prefs.LiveSettingKeys2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * 场景切换pop
 */
class SceneSwitchDialog(
    liveMode: Int, private val context: Context,
    private val liveRoom: LiveRoomViewModel?, private val dataCenter: DataCenter?,
    private val disposables: CompositeDisposable, private val presenter: LinkControlPresenter
) : BaseBottomDialog(context) {
    /**
     * Set true before a request is sent and cleared by both the success and the error consumer;
     * while it is true, switchScene2 returns at once, so a double tap sends one request.
     */
    private var switching: Boolean = false
    /**
     * liveMode equal to 8 shows the radio switch and the current-scene marks in onCreate; any
     * other value hides the switch.
     */
    private val voiceRoomMode: Boolean = liveMode == VOICE_ROOM_MODE

    override fun getLayoutId(): Int {
        return R.layout.garvinia_voice_chat_select_scene_dialog
    }

    /**
     * Sends one switch request from fromScene to toScene for the current room. On success it
     * updates room state and reports; on failure it reports and toasts the error; both paths
     * dismiss the dialog.
     */
    fun switchScene2(fromScene: Int, toScene: Int) {
        if (switching) return
        switching = true
        val room = liveRoom?.currentRoom?.value ?: return
        // The request runs on the io scheduler. The mapper step runs before observeOn, so only the
        // consumers below are moved to the main thread.
        val disposable = NetworkManager.getInstance().getService(
            LinkApi::class.java
        )
            .switchScene(room.id, room.id, fromScene, toScene, 0, null)
            .subscribeOn(Schedulers.io())
            .flatMap(SceneResponseMapper.mapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: ApiResponse<SytatoSessionInfo>? ->
                switching = false
                // A reply without data counts as a failure and is logged with a synthetic
                // exception. The dialog closes without touching room state.
                val data = response?.data
                if (data == null) {
                    SytaToReporter.logSwitchSceneFailure(fromScene, toScene, Exception("params invalid"))
                    dismiss()
                    return@Consumer
                }
                SytaToReporter.logSwitchSceneSuccess(fromScene, toScene)
                val innerParams = HashMap<String, String>()
                val outerParams = HashMap<String, String>()
                // Only the three known source scenes set before_function; any other fromScene
                // leaves the key out of the event.
                when (fromScene) {
                    SCENE_CHAT_ROOM -> {
                        outerParams["before_function"] = "chat_room"
                    }

                    SCENE_KTV_ROOM -> {
                        outerParams["before_function"] = "sing_room"
                    }

                    SCENE_SHORT_VIDEO -> {
                        outerParams["before_function"] = "watch_room"
                    }
                }
                // The new play modes must be copied into linkInitResult before the switch on
                // toScene below, because isPartyMode reads them from there to choose party or
                // radio.
                val result = liveRoom?.currentRoom?.value?.linkInitResult
                if (result != null) {
                    result.playModes = data.playModes
                }
                // Stores the first play mode equal to 24 or 26 in the data center and stops there;
                // for example, [3, 26, 24] stores 26. Other targets or an empty list store
                // nothing.
                if (toScene == SCENE_CHAT_ROOM && !CollectionUtils.isEmpty(data.playModes)) {
                    for (channelId in data.playModes) {
                        if (channelId == 24 || channelId == 26) {
                            dataCenter?.put("data_room_audio_chat_play_mode", channelId)
                            break
                        }
                    }
                }
                // Each target gets its own toast and its own event values; an unknown toScene adds
                // neither.
                when (toScene) {
                    SCENE_CHAT_ROOM -> {
                        ToastUtils.showResToast(R.string.garvinia_live_interact_anchor_switch_to_chatroom)
                        outerParams["interact_function"] = "chat_room"
                        val isPartyMode = isPartyMode
                        innerParams["function_type"] = if (isPartyMode) "party" else "radio"
                    }

                    SCENE_KTV_ROOM -> {
                        ToastUtils.showResToast(R.string.garvinia_live_interact_anchor_switch_to_ktv)
                        outerParams["interact_function"] = "sing_room"
                        innerParams["function_type"] = "ktv"

                        EventTracker.getInstance().sendLog(
                            "anchor_ktv_open_success",
                            CollectionsHelper.emptyParams(),
                            Room::class.java,
                            EventParams::class.java
                        )

                        // Records whether singers may open the camera, read from the setting at
                        // switch time, as "on" or "off".
                        val ktvAllowSingerOpenCamera =
                            LiveSettingKeys2.KTV_ALLOW_SINGER_OPEN_CAMERA.getValue()

                        innerParams["is_camera_allow"] =
                            if (ktvAllowSingerOpenCamera) "on" else "off"
                    }

                    SCENE_SHORT_VIDEO -> {
                        ToastUtils.showResToast(R.string.garvinia_live_interact_anchor_switch_to_short_video)
                        outerParams["interact_function"] = "watch_room"
                        innerParams["function_type"] = "watch"
                    }
                }
                // shoot_way is always sent as the literal text "null", not as a missing value.
                innerParams["shoot_way"] = "null"
                val circleInfo = room.circleInfo
                // circle_name is added only when the room has circle info with a non-null name.
                if (circleInfo != null && circleInfo.circleName != null) {
                    innerParams["circle_name"] = circleInfo.circleName
                }
                // Two events go out per successful switch: the connection-open event uses
                // innerParams and the room-type event uses outerParams.
                EventTracker.getInstance().sendLog(
                    "anchor_audience_connection_open_success",
                    innerParams,
                    Room::class.java,
                    EventParams::class.java
                )
                EventTracker.getInstance()
                    .sendLog(
                        "anchor_switch_room_type",
                        outerParams,
                        Room::class.java,
                        EventParams::class.java
                    )

                // 打开KTV房间
                liveRoom!!.openVoiceKtvRoom.value = toScene == SCENE_KTV_ROOM
                // Publishes the new scene to the current sub-scene holder; missing RTC or live
                // core ext info becomes an empty string. If the holder has no value, the call is
                // skipped.
                liveRoom.voiceFenneVanSubScene.value?.setScene(
                    SceneWithExtInfo(
                        toScene,
                        false,
                        data.rtcExtInfo ?: "",
                        data.liveCoreExtInfo ?: "",
                        data.multiLiveCoreInfo
                    )
                )
                // The host layout for the new scene is built from the reply's uiLayout with 0 as
                // the first argument and pushed to ktvHostConfig.
                val defaultSize = BaseSizePair.DefaultSize(
                    0,
                    data.uiLayout
                )
                // 更新KTV房间host信息
                liveRoom.ktvHostConfig.value = defaultSize

                // The linked-user list is refreshed only when an invite controller exists and its
                // user center is a LinkUserInfoCenter; otherwise this step is skipped.
                val controller =
                    VoiceChatAdminContext.InviteControllerHolder.get()
                val userInfoCenter: LinkUserInfoCenter? =
                    controller?.linkUserInfoCenter as? LinkUserInfoCenter

                if (userInfoCenter != null) {
                    // 更新队列接口，和房间内保持一致
                    userInfoCenter.updatePlayerList(
                        data.linkedUsers,
                        data.version, "switchScene"
                    )
                }
                // Logs the scene settings and their version together with the scene that was left.
                LinkLogger.logSceneSwitch(data.sceneSettings, data.sceneSettingsVersion, fromScene)

                dismiss()
            },
                Consumer { throwable: Throwable ->
                    switching = false
                    // Errors from the request or the mapper land here, clear the switching flag,
                    // report the failure with the cause, show it to the user and close the dialog.
                    SytaToReporter.logSwitchSceneFailure(
                        fromScene,
                        toScene,
                        throwable
                    )
                    ErrorToaster.showError(getContext(), throwable)
                    dismiss()
                })
        // Adding the subscription to the caller's CompositeDisposable lets the owner cancel a
        // pending switch when it clears that container.
        disposables.add(disposable)
    }

    /**
     * Wires the three scene tiles and, in voice room mode, the radio switch, the current-scene
     * marks and the tile dimming.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping outside or pressing back closes the sheet without switching.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val voiceChat = findViewById<ConstraintLayout>(R.id.chat_room_bg)
        voiceChat?.setOnClickListener(debounceClick {
            trackFunctionClick(this, "radio")
            // 0 stands for no current scene; it is kept when the holder or its scene is null.
            var curScene = 0
            val sceneProvider = liveRoom?.voiceFenneVanSubScene?.value
            val info = sceneProvider?.currentScene
            if (info != null) curScene = info.sceneId
            if (curScene != 0) {
                switchSceneWithConfirm(this, curScene, SCENE_CHAT_ROOM)
            } else {
                // With no scene yet, the chat-room link is started directly and no switch request
                // is sent.
                presenter.startAudioTalkLink()
                dismiss()
            }
        })

        val ktvRoomBg = findViewById<ConstraintLayout>(R.id.ktv_room_bg)
        // The KTV tile is shown only when the KTV setting is on.
        ktvRoomBg?.visibility = (if (LiveSettingKeys.LIVE_VOICE_CHAT_ROOM_SUPPORT_KTV_ROOM.value) View.VISIBLE else View.GONE)
        // Looks up the same view as ktvRoomBg, so the click listener is set on the KTV tile.
        val ktvSwitch = findViewById<ConstraintLayout>(R.id.ktv_room_bg)
        ktvSwitch?.setOnClickListener(debounceClick {
            trackFunctionClick(this, "ktv")

            EventTracker.getInstance().sendLog(
                "anchor_ktv_open",
                null,
                Room::class.java,
                EventParams::class.java
            )

            // The KTV service checks for conflicts with the KTV scene; a false result closes the
            // sheet without switching.
            val requestConflictCheck = ServiceManager.getService(
                IKtvService::class.java
            ).requestConflictCheck(
                SceneType.SCENE_KTV
            )

            if (!requestConflictCheck) {
                dismiss()
                return@debounceClick
            }
            var curScene = 0
            val sceneProvider = liveRoom?.voiceFenneVanSubScene?.value
            val info = sceneProvider?.currentScene
            if (info != null) curScene = info.sceneId
            if (curScene != 0) {
                switchSceneWithConfirm(this, curScene, SCENE_KTV_ROOM)
            } else {
                // With no current scene, the KTV link is started directly.
                presenter.startKtvLink()
                dismiss()
            }
        })

        val shortVideoRoomBg = findViewById<ConstraintLayout>(R.id.short_video_bg)
        // The short video tile is hidden here.
        shortVideoRoomBg?.visibility = View.GONE
        // The new dot shows only while the short video tile is visible and the dot has not been
        // marked as seen.
        val shortVideoNewDot = findViewById<TextView>(R.id.short_video_new_dot)
        shortVideoNewDot?.visibility =
            if (shortVideoRoomBg != null && shortVideoRoomBg.visibility == View.VISIBLE && !LivePluginProperties.SHORT_VIDEO_ROOM_OPEN_NEW_DOT_SHOWN.getValue()) View.VISIBLE else View.GONE

        val shortVideoSwitch = findViewById<ConstraintLayout>(R.id.short_video_bg)
        shortVideoSwitch?.setOnClickListener(debounceClick {
            trackFunctionClick(this, "watch")
            // A true result from the KTV state check stops the click before any switch or link
            // start.
            if (ShortVideoGuard.checkKtvState()) return@debounceClick
            var curScene = 0
            val sceneProvider = liveRoom?.voiceFenneVanSubScene?.value
            val info = sceneProvider?.currentScene
            if (info != null) curScene = info.sceneId
            if (curScene != 0) {
                switchSceneWithConfirm(this, curScene, SCENE_SHORT_VIDEO)
            } else {
                // With no current scene, the party link is started directly.
                presenter.startPartyLink()
                dismiss()
            }

            // Marks the new dot as seen after either branch; the early return above skips this.
            LivePluginProperties.SHORT_VIDEO_ROOM_OPEN_NEW_DOT_SHOWN.setValue(true)
        })

        // In voice room mode the radio switch is shown and leads back to the plain voice live from
        // any scene.
        if (voiceRoomMode) {
            val sceneSwitch = findViewById<TextView>(R.id.scene_radio_switch)
            sceneSwitch.showView()
            sceneSwitch!!.setOnClickListener(debounceClick {
                EventTracker.getInstance().sendLog(
                    "livesdk_anchor_voice_live_open",
                    CollectionsHelper.emptyParams(),
                    Room::class.java
                )
                var curScene = 0
                val sceneProvider = liveRoom?.voiceFenneVanSubScene?.value
                val info = sceneProvider?.currentScene
                if (info != null) curScene = info.sceneId
                val braveVelConfig = BraveVelConfig.getConfig()
                // Leaving the chat room while the paid-link config is on is refused with a toast.
                if (curScene == SCENE_CHAT_ROOM && braveVelConfig.isOn) {
                    ToastUtils.showResToast(R.string.garvinia_live_guest_switch_paid_link_conflict)
                    dismiss()
                    return@debounceClick
                }
                // With feedback enabled, the sheet closes first and a feedback dialog takes over.
                // From KTV the KTV service supplies it; from any other scene
                // FenneVanFeedbackDialog does. A chosen option goes to onFeedbackConfirm.
                if (FenneVanFeedbackSettings.isFeedbackEnabled(true)) {
                    dismiss()
                    if (curScene == SCENE_KTV_ROOM) {
                        val ktvService = ServiceManager.getService(
                            IKtvService::class.java
                        )
                        val dialog =
                            ktvService.getKtvFeedbackDialog(
                                "scene_panel",
                                object : PlaybackListener {
                                    override fun onClose() {
                                    }

                                    override fun onItemChosen(dialog: CommonDialogFragment, checked: Boolean, option: Int) {
                                        onFeedbackConfirm(this@SceneSwitchDialog, checked, option)
                                    }
                                })

                        // The KTV service may return no dialog, in which case nothing is shown.
                        // The context must be a FragmentActivity for either dialog to be shown.
                        if (dialog != null) {
                            val activity =
                                context as FragmentActivity
                            dialog.showSafely(
                                activity.supportFragmentManager,
                                "KtvFeedbackDialog"
                            )
                        }
                    } else {
                        val dialog = FenneVanFeedbackDialog.newInstance(
                            curScene,
                            true,
                            "scene_panel"
                        )
                        val activity = context as FragmentActivity
                        dialog.showSafely(
                            activity.supportFragmentManager,
                            "FenneVanFeedbackDialog"
                        )
                    }
                }
                else {
                    // Without feedback, the switch is tracked and a confirm dialog is shown. Its
                    // text is chosen by the current scene: KTV and short video have their own
                    // hints, and every other value, including 0, uses the voice chat hint.
                    trackSwitchToRadio(this, curScene)
                    val toSceneTip = if (curScene == SCENE_KTV_ROOM) ResUtil.getString(
                        R.string.garvinia_live_ktv_switch_to_radio_hint
                    ) else if (curScene == SCENE_SHORT_VIDEO) ResUtil.getString(
                        R.string.garvinia_live_short_video_switch_to_radio_hint
                    ) else ResUtil.getString(
                        R.string.garvinia_live_voice_chat_switch_to_radio_hint
                    )
                    val builder = NightAlertDialog.Builder(getContext())
                    builder.P.message = toSceneTip
                    val dialog = builder.setPositiveButton(
                        ResUtil.getString(
                            R.string.garvinia_interactive_conflict_guess_confirm
                        ), { dialogInterface, _ ->
                            val ctx = AudioTalkContext.getInstance()
                            ctx?.resetTalk()
                            dialogInterface.dismiss()
                            dismiss()
                        }).setNegativeButton(ResUtil.getString(R.string.garvinia_cancel), DismissListener)

                    dialog.show()
                }
            })
            // Marks the tile of the current scene; with no current scene, no mark is shown.
            var curScene = 0
            val sceneProvider = liveRoom?.voiceFenneVanSubScene?.value
            val info = sceneProvider?.currentScene
            if (info != null) curScene = info.sceneId
            if (curScene == SCENE_CHAT_ROOM) {
                val chatRoomSceneLabel =
                    findViewById<ImageView>(R.id.chat_current_scene_label)
                chatRoomSceneLabel.showView()
            } else if (curScene == SCENE_KTV_ROOM) {
                val ktvRoomSceneLabel =
                    findViewById<ImageView>(R.id.ktv_current_scene_label)
                ktvRoomSceneLabel.showView()
            } else if (curScene == SCENE_SHORT_VIDEO) {
                val shortVideoSceneLabel =
                    findViewById<ImageView>(R.id.short_video_current_scene_label)
                shortVideoSceneLabel.showView()
            }
            // Maps each scene id to its tile so the dimming below can look tiles up by scene.
            val sceneViewMap = CollectionsHelper.mapOfPairs(
                Pair<Int, View?>(
                    SCENE_CHAT_ROOM,
                    findViewById<ConstraintLayout>(R.id.chat_room_bg)
                ),
                Pair<Int, View?>(
                    SCENE_KTV_ROOM,
                    findViewById<ConstraintLayout>(R.id.ktv_room_bg)
                ),
                Pair<Int, View?>(
                    SCENE_SHORT_VIDEO,
                    findViewById<ConstraintLayout>(R.id.short_video_bg)
                )
            )
            // When cross switching between the voice scenes and short video is disabled, the tiles
            // that cannot be reached are dimmed. For example, from the chat room, chat and KTV
            // stay at 1.0 and short video drops to 0.6; from short video the reverse holds.
            if (!LiveSettingKeys.LIVE_VOICE_CHAT_ROOM_SHORT_VIDEO_SWITCH_ENABLE.value) {
                val SELECTED_SCENE_ALPHA = 1.0f
                val UNSELECTED_SCENE_ALPHA = 0.6f
                when (curScene) {
                    SCENE_CHAT_ROOM -> {
                        // These local keys hold the same values as the scene constants, 5, 9 and
                        // 10, so they address the map entries built above.
                        val KEY_CHAT_ROOM = 5
                        val KEY_KTV_ROOM = 9
                        val KEY_SHORT_VIDEO = 10
                        sceneViewMap[KEY_CHAT_ROOM]?.alpha = SELECTED_SCENE_ALPHA
                        sceneViewMap[KEY_KTV_ROOM]?.alpha = SELECTED_SCENE_ALPHA
                        sceneViewMap[KEY_SHORT_VIDEO]?.alpha = UNSELECTED_SCENE_ALPHA
                    }
                    SCENE_KTV_ROOM -> {
                        val KEY_CHAT_ROOM = 5
                        val KEY_KTV_ROOM = 9
                        val KEY_SHORT_VIDEO = 10
                        sceneViewMap[KEY_CHAT_ROOM]?.alpha = SELECTED_SCENE_ALPHA
                        sceneViewMap[KEY_KTV_ROOM]?.alpha = SELECTED_SCENE_ALPHA
                        sceneViewMap[KEY_SHORT_VIDEO]?.alpha = UNSELECTED_SCENE_ALPHA
                    }
                    SCENE_SHORT_VIDEO -> {
                        val KEY_CHAT_ROOM = 5
                        val KEY_KTV_ROOM = 9
                        val KEY_SHORT_VIDEO = 10
                        sceneViewMap[KEY_CHAT_ROOM]?.alpha = UNSELECTED_SCENE_ALPHA
                        sceneViewMap[KEY_KTV_ROOM]?.alpha = UNSELECTED_SCENE_ALPHA
                        sceneViewMap[KEY_SHORT_VIDEO]?.alpha = SELECTED_SCENE_ALPHA
                    }
                }
            }
        } else {
            // Outside voice room mode the radio switch stays hidden and no marks or dimming are
            // applied.
            val sceneSwitch = findViewById<TextView>(R.id.scene_radio_switch)
            sceneSwitch?.setVisibilityGone()
        }
    }

    /**
     * True only when the room's play modes are non-empty, contain 26 and do not contain 7. For
     * example, [26] gives true, [26, 7] gives false, and no init result or an empty list gives
     * false.
     */
    private val isPartyMode: Boolean
        get() {
            val room = liveRoom?.currentRoom?.value
            val result = room?.linkInitResult ?: return false
            return !CollectionUtils.isEmpty(result.playModes) &&
                result.playModes.contains(26) &&
                !result.playModes.contains(7)
        }

    companion object {
        private const val VOICE_ROOM_MODE = 8

        private const val SCENE_CHAT_ROOM = 5
        private const val SCENE_KTV_ROOM = 9
        private const val SCENE_SHORT_VIDEO = 10

        /**
         * Skips every check and asks the dialog to send the switch request.
         */
        @JvmStatic
        fun switchSceneDirect(
            dialog: SceneSwitchDialog,
            fromScene: Int,
            toScene: Int
        ) {
            dialog.switchScene2(fromScene, toScene)
        }

        /**
         * Decides how a tile click from fromScene to toScene proceeds. It may do nothing, show a
         * blocking toast, show a confirm dialog whose confirm button carries both scenes, or
         * switch directly.
         */
        @JvmStatic
        fun switchSceneWithConfirm(
            dialog: SceneSwitchDialog,
            fromScene: Int,
            toScene: Int
        ) {
            // Choosing the scene that is already active does nothing.
            if (fromScene == toScene) {
                return
            }
            // With cross switching disabled, moving between chat or KTV and short video in either
            // direction is refused with a toast; for example, 9 to 10 shows the tip and returns.
            if (!LiveSettingKeys.LIVE_VOICE_CHAT_ROOM_SHORT_VIDEO_SWITCH_ENABLE.value) {
                if (fromScene == SCENE_CHAT_ROOM || fromScene == SCENE_KTV_ROOM) {
                    if (toScene == SCENE_SHORT_VIDEO) {
                        ToastUtils.showResToast(R.string.garvinia_audio_room_playing_switch_disable_tips)
                        return
                    }
                }
                if (fromScene == SCENE_SHORT_VIDEO) {
                    if (toScene == SCENE_CHAT_ROOM || toScene == SCENE_KTV_ROOM) {
                        ToastUtils.showResToast(R.string.garvinia_audio_room_playing_switch_disable_tips)
                        return
                    }
                }
            }
            // From the chat room, checks run in order. A running battle needs confirmation; a team
            // fight game or the paid-link config blocks with a toast; otherwise the switch goes
            // ahead at once.
            if (fromScene == SCENE_CHAT_ROOM) {
                if (BattleManager.instance.isInBattle()) {
                    val tipId: Int
                    val titleId: Int
                    // Only the title depends on the target; both cases share the battle hint text.
                    if (toScene != SCENE_SHORT_VIDEO) {
                        titleId =
                            R.string.garvinia_audio_talk_room_switch_to_ktv_confirm_title
                        tipId = R.string.garvinia_guest_battle_switch_scene_hint
                    } else {
                        titleId =
                            R.string.garvinia_audio_talk_room_ktv_switch_to_short_video_confirm_title
                        tipId = R.string.garvinia_guest_battle_switch_scene_hint
                    }
                    // The confirm dialog uses type 5. Button 0 cancels; button 1 carries the
                    // scenes to its confirm listener.
                    val builder = CommonDialog.Builder(dialog.getContext(), 0)
                    builder.params.type = 5
                    val confirmDialog = builder.setTitle(titleId).setMessage(tipId)
                        .setButton(
                            0, R.string.garvinia_cancel,
                            DismissClickListener.INSTANCE
                        ).setButton(
                            1,
                            R.string.garvinia_interactive_conflict_guess_confirm,
                            ConfirmClickListener(dialog, fromScene, toScene)
                        )
                    // needCheckContext is turned off before the dialog is shown.
                    confirmDialog.params.needCheckContext = false
                    confirmDialog.show()
                } else if (FeatureSwitch.instance.isTeamFightGameRunning()) {
                    ToastUtils.showResToast(R.string.garvinia_team_fight_voice_game_switch_conflict)
                } else if (BraveVelConfig.getConfig().isOn) {
                    ToastUtils.showResToast(R.string.garvinia_live_guest_switch_paid_link_conflict)
                } else {
                    switchSceneDirect(
                        dialog,
                        fromScene,
                        toScene
                    )
                }
            } else if (fromScene == SCENE_KTV_ROOM) {
                // Leaving KTV always asks first. Short video gets its own texts and every other
                // target uses the chat room texts; for example, 9 to 5 shows the chatroom title
                // and tips.
                var titleId: Int
                var tipId: Int
                if (toScene == SCENE_SHORT_VIDEO) {
                    titleId =
                        R.string.garvinia_audio_talk_room_ktv_switch_to_short_video_confirm_title
                    tipId =
                        R.string.garvinia_audio_talk_room_ktv_switch_to_short_video_confirm_tips
                } else {
                    titleId =
                        R.string.garvinia_audio_talk_room_ktv_switch_to_chatroom_confirm_title
                    tipId =
                        R.string.garvinia_audio_talk_room_ktv_switch_to_chatroom_confirm_tips
                }
                val builder = CommonDialog.Builder(dialog.getContext(), 0)
                builder.params.type = 5
                val confirmDialog = builder.setTitle(titleId).setMessage(tipId)
                    .setButton(
                        0, R.string.garvinia_cancel,
                        DismissClickListener.INSTANCE
                    ).setButton(
                        1,
                        R.string.garvinia_interactive_conflict_guess_confirm,
                        ConfirmClickListener(dialog, fromScene, toScene)
                    )
                confirmDialog.params.needCheckContext = false
                confirmDialog.show()
            } else {
                // Any other source scene, such as short video, switches with no confirmation.
                switchSceneDirect(
                    dialog,
                    fromScene,
                    toScene
                )
            }
        }

        /**
         * Handles a choice from a feedback dialog. It acts only when the link mode has bit 8 set.
         * The anchor resets the audio talk; anyone else updates guest permission.
         */
        @JvmStatic
        fun onFeedbackConfirm(
            dialog: SceneSwitchDialog,
            checked: Boolean,
            option: Int
        ) {
            val interactService =
                ServiceManager.getService(IInteractService::class.java)
            // When bit 8 is not set in linkMode, the choice is ignored.
            if (!BitFlags.hasFlags(interactService.linkMode, 8)) {
                return
            }
            // 是否是主播
            val roomViewModel: LiveRoomViewModel? =
                LiveRoomViewModel.getOrCreate()
            // Only a true anchor value takes the anchor path; a missing view model, LiveData or
            // value falls through to the guest path.
            val isAnchorState = roomViewModel?.isAnchor2
            if (isAnchorState != null) {
                val isAnchor = isAnchorState.value
                if (isAnchor != null && isAnchor) {
                    // 主播侧
                    val ctx = AudioTalkContext.getInstance()
                    ctx?.resetTalk()
                    return
                }
            }
            // 观众侧
            val guestCtx = VoiceChatGuestContext.get()
            // The chosen option is passed on with false and the inverse of checked.
            guestCtx?.updateGuestPermission(option, false, !checked)
        }

        /**
         * Sends the click event for a scene tile with fixed room and live types and the given
         * function type.
         */
        @JvmStatic
        fun trackFunctionClick(
            dialog: SceneSwitchDialog,
            functionType: String
        ) {
            val alog = HashMap<String, String>()
            alog["room_type"] = "radio"
            alog["live_type"] = "voice_live"
            alog["function_type"] = functionType
            // Unlike the other events here, this one is sent with an EventParams instance filled
            // with page, module and action.
            EventTracker.getInstance()
                .sendLog(
                    "anchor_audience_connection_open",
                    alog,
                    EventParams().also {
                        it.page = "live_detail"
                        it.eventModule = "live"
                        it.action = "click"
                    },
                    Room::class.java
                )
        }

        /**
         * Logs a switch back to the live room. before_function is "sing_room" for KTV and
         * "watch_room" for short video; any other scene, including 0, is sent as "chat_room".
         */
        @JvmStatic
        fun trackSwitchToRadio(
            dialog: SceneSwitchDialog,
            curScene: Int
        ) {
            val params = HashMap<String, String>()
            params["before_function"] =
                if (curScene == SCENE_KTV_ROOM) "sing_room" else if (curScene == SCENE_SHORT_VIDEO) "watch_room" else "chat_room"
            params["interact_function"] = "live_room"
            EventTracker.getInstance()
                .sendLog(
                    "anchor_switch_room_type",
                    params,
                    Room::class.java,
                    EventParams::class.java
                )
        }
    }
}
