/*
 * Keeps one game's invite state in a live room in sync for either the anchor or a viewer, driven
 * by game-invite messages and two data-center commands. onCreate registers the widget as message
 * listener and command observer; for the anchor it also fetches the current status and then a
 * config string. handleSwitchInfo parses that config, records gameId and wires the anchor's
 * GameInviteViewModel (state stream, invite manager, JS bridge method) or binds the audience view
 * model. onMessage routes each matching message into the view models. resetInviteState undoes this
 * binding when the game changes or an invite ends, and a gameId of 0 means no game is bound.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.wgamex.WGameCommonRetrofitApi
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import jsbridge.permission.BaseHybridHandler
import live.base.robust.JsonUtils
import app.live.sdk.base.network.LiveClient
import app.core.ServiceManager
import app.common.util.ToastUtils
import app.common.util.rx.RxUtils
import app.common.util.rx.RxTransformers
import live.core.sdk.feature.browser.jsbridge.wgame.WGameInviteHandler
import live.core.sdk.feature.game.GameModule
import app.live.stats.EventTracker
import app.live.message.GameInviteModels
import app.live.room.LiveRoomViewModel
import app.gameinvite.state.AnchorInviteDialog
import app.gameinvite.state.AnchorViewModelWrapper
import app.gameinvite.state.AudienceInviteDialog
import app.gameinvite.state.AudienceInviteViewModel
import live.core.sdk.feature.wgame.invite.GameInviteStatus
import app.gameinvite.state.GameInviteViewModel
import app.gameinvite.state.InviteState
import app.gameinvite.state.InviteTracker
import app.gameinvite.state.ShareLinkConfig
import app.gameinvite.state.WidgetDismissListener
import app.live.model3.PlayMode
import message.type.MessageType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Implements OnMessageListener and Observer<KVData> so the widget itself can be passed to
 * addMessageListener and dataCenter.observe in onCreate.
 */
class WGameInviteControlWidget : LiveWidget(), OnMessageListener, Observer<KVData> {

    private var roomId: Long = 0
    private lateinit var room: Room
    private var isAnchor: Boolean = false
    private var anchorDialog: AnchorInviteDialog? = null
    var audienceDialog: AudienceInviteDialog? = null
    /**
     * Zero means no game is bound; only handleSwitchInfo sets a nonzero value, and only after the
     * config string parses.
     */
    private var gameId: Long = 0
    /**
     * Replaced with a fresh instance in onDestroy, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private var disposables = CompositeDisposable()
    private var registerDisposable: Disposable? = null
    private var configDisposable: Disposable? = null
    /**
     * Set to every matching message in onMessage before it is handled, and cleared by
     * resetInviteState on the anchor side.
     */
    private var lastMessage: GameInviteModels? = null
    /**
     * Id of the latest switch the anchor saw with status 1; messages with status 2 are checked
     * against it.
     */
    private var switchId = 0L

    /**
     * Both view models are scoped to the hosting activity, so context must be a FragmentActivity,
     * and the dialogs and bridge handler given the same instance share its state.
     */
    private val inviteViewModel: GameInviteViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(GameInviteViewModel::class.java)
    }
    val audienceViewModel: AudienceInviteViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(AudienceInviteViewModel::class.java)
    }

    private fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    private fun isGameIdValid(): Boolean {
        return gameId != 0L
    }

    /**
     * A null switch or the game already bound is ignored. A different game first tears down the
     * current binding, so if its config then fails to parse the widget ends up unbound. Example:
     * gameId 5, switch for game 7 with bad config, reset sets gameId to 0 and the method returns.
     */
    private fun handleSwitchInfo(switchInfo: GameInviteModels.GameSwitchInfo?, configExtra: String) {
        if (switchInfo == null || gameId == switchInfo.gameId) {
            return
        }

        if (gameId != 0L) {
            //already has gameId
            resetInviteState()
        }

        // Any parsing exception turns into a null config, which the check below reports and
        // rejects.
        val config: ShareLinkConfig? = try {
            JsonUtils.getGson().fromJson(configExtra, ShareLinkConfig::class.java)
        } catch (e: Exception) {
            null
        }

        if (config == null) {
            Logger.e(TAG, "not found config,gameid:" + switchInfo.gameId)
            return
        }

        gameId = switchInfo.gameId
        if (isAnchor) {
            inviteViewModel.inviteeId = gameId
            inviteViewModel.lastRequest = config
            inviteViewModel.roomId = roomId
            inviteViewModel.sourceType = switchInfo.playKind.toLong()
            // pairwise emits (previous, current) state pairs; the null check below allows the
            // previous element to be absent.
            configDisposable = RxUtils.pairwise(inviteViewModel.stateSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val previousState = it.first
                    val currentState = it.second
                    val inviteEnded = currentState is InviteState.IdleState
                    // On reaching idle the open dialog is closed and dropped. The binding is reset
                    // only when the previous state was known and not idle, so the first or a
                    // repeated idle emission leaves gameId alone.
                    if (inviteEnded) {
                        anchorDialog?.apply {
                            if (isShowingDialog()) {
                                dismiss()
                            }
                            anchorDialog = null
                        }
                        if (previousState != null && previousState !is InviteState.IdleState) {
                            //invite ended
                            resetInviteState()
                        }
                    } else {
                        // Leaving idle for any other state asks the data center to refetch the
                        // broadcast game list.
                        if (previousState is InviteState.IdleState) {
                            //invite started
                            dataCenter.lazyPut("cmd_refetch_broadcast_game_list", null)
                        }
                    }
                    trackSwitchChange(previousState, currentState)
                }

            // When a room view model exists, the invite manager is given a wrapper around the same
            // inviteViewModel, and the game context, if one is present, gets an invite status
            // built from it.
            val com = LiveRoomViewModel.getOrCreate(dataCenter, 0L)
            if (com != null) {
                com.wgameXInviteManager.provide {
                    AnchorViewModelWrapper(inviteViewModel)
                }
                GameModule.init()
                com.gameContext.value?.scope?.runWith { ctx ->
                    ctx.inviteStatusController.value.setInviteStatus(GameInviteStatus(com, inviteViewModel))
                }
            }
            // Registers the "wgamexInviteAction" bridge method, whose handler is built around this
            // dataCenter and inviteViewModel. autoDispose ties the registration to the widget
            // lifecycle, and resetInviteState disposes it early.
            registerDisposable = ServiceManager.getService(IBrowserService::class.java)
                .registerExternalMethodFactory {
                    mapOf("wgamexInviteAction" to BaseHybridHandler.BridgeHandlerFactory {
                        WGameInviteHandler(
                            dataCenter,
                            inviteViewModel
                        )
                    })
                }
                .`as`(this.autoDispose())
                .subscribe()
        } else {
            audienceViewModel.bind(gameId, config, dataCenter, context)
        }
    }

    // action 1: idle -> inviting, action 2: inviting -> idle, -1: no switch change
    private fun trackSwitchChange(previousState: InviteState?, currentState: InviteState?) {
        // Only idle to creating, inviting or switched (1) and the reverse (2) count. Example:
        // inviting to switched gives -1 and nothing is sent.
        val action = when {
            previousState is InviteState.IdleState && (currentState is InviteState.CreatingState || currentState is InviteState.InvitingState || currentState is InviteState.SwitchedState) -> 1
            (previousState is InviteState.CreatingState || previousState is InviteState.InvitingState || previousState is InviteState.SwitchedState) && currentState is InviteState.IdleState -> 2
            else -> -1
        }
        // With no current room the method returns before the action is checked, so nothing is
        // logged.
        val room = ServiceManager.getService(IRoomService::class.java).currentRoom ?: return
        if (action != -1) {
            val map: MutableMap<String, String> = HashMap()
            map["status"] = "0"
            map["action"] = action.toString()
            map["switch_id"] = switchId.toString()
            map["room_id"] = roomId.toString()
            map["anchor_id"] = room.ownerUserId.toString()
            map["game_id"] = gameId.toString()
            map["play_kind"] = inviteViewModel.sourceType.toString()
            map["event_type"] = "g_app_game"

            EventTracker.getInstance().sendLog("livesdk_appgame_invite_switch_change_client", map)
        }
    }

    /**
     * Clears gameId first so isGameIdValid fails from here on. The anchor branch disposes both
     * subscriptions so a later handleSwitchInfo can assign them again.
     */
    private fun resetInviteState() {
        gameId = 0
        if (isAnchor) {
            dataCenter.lazyPut("cmd_refetch_broadcast_game_list", null)
            configDisposable?.dispose()
            registerDisposable?.dispose()
            inviteViewModel.reset()
            switchId = 0
            lastMessage = null
        } else {
            audienceViewModel.reset()
        }
    }

    /**
     * At most one anchor dialog exists at a time, and only while the invite is not idle. The
     * dismiss listener clears the field so the next request can open a new one.
     */
    private fun showAnchorInviteDialog() {
        if (isViewValid()) {
            if (inviteViewModel.state !is InviteState.IdleState && anchorDialog == null) {
                val dialog = AnchorInviteDialog.newInstance(dataCenter, inviteViewModel, roomId, gameId,
                    DialogInterface.OnDismissListener {
                        anchorDialog = null
                    })
                dialog.showSafely(
                    (context as FragmentActivity).supportFragmentManager,
                    "AnchorGameInvite"
                )
                anchorDialog = dialog
            }
        }
    }

    /**
     * The anchor tapped the invite bubble. An inviting or creating invite whose kind is not 1 only
     * shows a toast, a switched one always opens the dialog, and idle just logs.
     */
    override fun onChanged(value: KVData?) {
        if (value?.key == "cmd_wgame_anchor_show_invite_dialog") {
            //anchor click invite bubble
            val state = inviteViewModel.state
            when (state) {
                is InviteState.InvitingState -> {
                    if (state.inviteItem.kind != 1) {
                        ToastUtils.showResToast(R.string.garvinia_wgame_invite_not_finish)
                    } else {
                        showAnchorInviteDialog()
                    }
                }
                is InviteState.CreatingState -> {
                    if (state.inviteItem.kind != 1) {
                        ToastUtils.showResToast(R.string.garvinia_wgame_invite_not_finish)
                    } else {
                        showAnchorInviteDialog()
                    }
                }
                is InviteState.SwitchedState -> showAnchorInviteDialog()
                is InviteState.IdleState -> {
                    Logger.e(TAG, "on CMD_WGAME_ANCHOR_SHOW_INVITE_DIALOG,illegal state=$state")
                }
            }
        } else if (value?.key == "cmd_wgameinvite_refresh_status" && isAnchor) {
            // The refresh runs only for the anchor and only while a game is bound.
            if (isGameIdValid()) {
                // refresh invite status
                inviteViewModel.refreshStatus()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Removing the listener is added to disposables, so onDestroy unregisters the widget.
        val dataManager: IMessageManager? = dataCenter.get("data_message_manager", null)
        dataManager?.apply {
            addMessageListener(MessageType.GAME_INVITE_MESSAGE.intType, this@WGameInviteControlWidget)
            addDisposable(Disposables.fromAction {
                dataManager.removeMessageListener(this@WGameInviteControlWidget)
            })
        }
        isAnchor = dataCenter.get("data_is_anchor", false)
        room = dataCenter.get<Room>("data_room", null)
        roomId = dataCenter.get("data_room_id", 0L)
        // The refresh command is observed with observeForever, unlike the dialog command.
        dataCenter
            .observe("cmd_wgame_anchor_show_invite_dialog", this)
            .observeForever("cmd_wgameinvite_refresh_status", this)
        if (isAnchor) {
            // The config string is fetched only when the status has a switch and does not resolve
            // to idle. updateState then runs only if handleSwitchInfo bound the game, that is, if
            // the config parsed.
            inviteViewModel.fetchStatus(roomId) { inviteItem, switchInfo ->
                if (isViewValid()) {
                    val state = GameInviteViewModel.resolveState(inviteItem, switchInfo)
                    if (switchInfo != null && state !is InviteState.IdleState) {//has switch and not idle
                        addDisposable(
                            LiveClient.get().getService(WGameCommonRetrofitApi::class.java).fetchConfigExtra(
                                roomId,
                                switchInfo.gameId,
                                switchInfo.playKind.toLong()
                            )
                                .compose(RxTransformers.applySchedulers())
                                .subscribe(
                                    { response ->
                                        if (response != null) {
                                            response.data?.configExtra?.let {
                                                handleSwitchInfo(switchInfo, it)
                                                if (isGameIdValid()) {
                                                    inviteViewModel.updateState(inviteItem, switchInfo)
                                                }
                                            }
                                        }
                                    },
                                    {
                                        // A failed config fetch is reported with invite id 0 when
                                        // no invite item came back.
                                        InviteTracker.reportFetchConfigError(
                                            switchInfo.gameId,
                                            roomId,
                                            switchInfo.id,
                                            inviteItem?.id ?: 0L,
                                            ServiceManager.getService(IUserService::class.java)
                                                .user().currentUserId,
                                            switchInfo.playKind,
                                            it
                                        )
                                    }
                                )
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        anchorDialog?.dismiss()
        audienceDialog?.dismiss()
        // configDisposable is not in the composite, so it is disposed separately.
        disposables.dispose()
        configDisposable?.dispose()
        disposables = CompositeDisposable()
    }

    /**
     * Viewers ignore messages while the LIVE_WGAMEX_ENABLE setting is off, and the anchor always
     * handles them. Only messages whose switch mode is WGAMEX are processed.
     */
    override fun onMessage(msg: IMessage?) {
        if (!isAnchor && !LiveSettingKeys.LIVE_WGAMEX_ENABLE.value) {
            return
        }
        if (msg is GameInviteModels && msg.invitationSwitch.mode == PlayMode.WGAMEX.type) {
            lastMessage = msg
            handleSwitchInfo(msg.invitationSwitch, msg.configExtra)
            // Stops here when the switch was ignored or its config failed to parse.
            if (!isGameIdValid()) {
                Logger.d(TAG, "onMessage, illegal state, gameId=0")
                return
            }
            if (isAnchor) {
                if (msg.invitationSwitch != null && msg.invitationSwitch.status == 1) {
                    switchId = msg.invitationSwitch.id
                }
                // For status 2 on the recorded switch the message is applied as is. Otherwise
                // lastMessage, which was just set to this same message, is applied with its switch
                // status rewritten to 1 in place. Example: switchId 10 and status 2 for switch 11
                // gives an update as if switch 11 had status 1.
                if (msg.invitationSwitch.status == 2) {
                    if (switchId == msg.invitationSwitch.id) {
                        inviteViewModel.updateState(msg.inviteItem, msg.invitationSwitch)
                    } else {
                        lastMessage?.apply {
                            inviteViewModel.updateState(inviteItem, invitationSwitch?.apply { status = 1 })
                        }
                    }

                } else {
                    inviteViewModel.updateState(msg.inviteItem, msg.invitationSwitch)
                }
            } else {
                //audience
                handleAudienceMessage(msg)
            }
        }
    }

    // state 1 and 4 show the audience invitation dialog
    private fun handleAudienceMessage(msg: GameInviteModels) {
        val state = audienceViewModel.handleMessage(msg.inviteItem, msg.invitationSwitch)
        if (state == 1 || state == 4) {
            val dialog = audienceDialog
            if (dialog == null || !dialog.isShowingDialog()) {
                val isPortrait: Boolean = dataCenter.get("data_is_portrait", true)
                val newDialog = AudienceInviteDialog.newInstance(
                    context,
                    dataCenter,
                    audienceViewModel,
                    roomId,
                    gameId,
                    isPortrait,
                    WidgetDismissListener(this)
                )
                newDialog.showSafely(
                    (context as FragmentActivity).supportFragmentManager,
                    "WGameAudienceDialogFragment"
                )
                audienceDialog = newDialog
                val room: Room? = dataCenter.get("data_room", null)
                val map: MutableMap<String, String> = LinkedHashMap()
                map["anchor_id"] = room?.owner?.idStr ?: ""
                map["room_id"] = room?.idStr ?: ""
                // A missing switch or invite item gives the string "null" here, because toString
                // is called on a nullable value.
                map["switch_id"] = audienceViewModel.switchData?.id.toString()
                map["invite_id"] = audienceViewModel.inviteItem?.id.toString()
                map["user_id"] = ServiceManager.getService(IUserService::class.java).user().currentUserId.toString()
                // Maps invite kind to process type: kind 1 to "1", kind 3 to "2", kind 2 to "3",
                // any other kind or no item to an empty string.
                map["process_type"] = when (audienceViewModel.inviteItem?.kind) {
                    1 -> "1"
                    3 -> "2"
                    2 -> "3"
                    else -> ""
                }
                EventTracker.getInstance().sendLog("livesdk_wgame_invitation_page_show", map)
                // Only state 1 with both an invite item and a switch is tracked, and the first
                // argument is true for kind 2.
                if (state == 1) {
                    val invite = msg.inviteItem
                    if (invite != null && msg.invitationSwitch != null) {
                        InviteTracker.trackInvite(
                            invite.kind == 2,
                            200,
                            msg.invitationSwitch.id,
                            msg.inviteItem.id,
                            roomId,
                            gameId,
                            msg.invitationSwitch.playKind.toLong()
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "GameInviteControlWidget"

        /** The viewer closed the invite dialog (WidgetDismissListener, after it cleared the dialog). */
        @JvmStatic
        fun handleDialogDismiss(widget: WGameInviteControlWidget) {
            // Only logs the id of the current audience invite item; no state is changed here.
            Logger.d(TAG, "audience invite dialog dismissed, invite=" + widget.audienceViewModel.inviteItem?.id)
        }
    }

}
