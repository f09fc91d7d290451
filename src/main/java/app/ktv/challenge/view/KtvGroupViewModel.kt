/*
 * Runs the KTV group feature of a live room. It shows or hides the KTV group toolbar button from a
 * setting value and the anchor's linking state, and it lets a linking anchor create a group. It
 * also fetches and caches the room's group info and joins or invites through the host social
 * service. Link-mic guide messages become invite dialogs. The init block adds a message listener
 * and a settings observer, and onCleared removes both and disposes every Rx subscription held in
 * the two composites.
 */
package app.ktv.challenge.view

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToGuideMessage.GroupType
import app.live.message.SytaToGuideMessage.GuideSource
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoSetting
import app.ktv.conflict.KtvComponent
import app.ktv.groupinvite.KtvGroupInviteDialog
import app.ktv.model.GroupInfo
import app.ktv.model.GroupInfoListResponse
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.isCurrentAnchorLinking
import app.link.state.LongSparseArray2
import app.common.util.ActivityUtils
import app.common.util.ToastUtils
import app.common.util.postToMainThread
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.core.ServiceManager
import app.network.api.NetworkManager
import message.type.MessageType
import app.event3.findViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class KtvGroupViewModel(val dataCenter: DataCenter, val widget: HolderRoomWidget) : ViewModel(), OnMessageListener {
    /**
     * This is read once, at construction; if LiveRoomViewModel has no current room then,
     * getGroupInfo can never send a request for this view model.
     */
    val room: Room? = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.getCurrentRoom()?.value
    val disposables = CompositeDisposable()
    private val messageDisposables = CompositeDisposable()
    val helper = LongSparseArray2()
    /**
     * This is set by the first singing-rank guide and never reset here, so each later singing-rank
     * guide is dropped for the lifetime of this view model.
     */
    private var singingRankShown = false
    val sytaToStateLiveData = NextLiveData<Int>()
    /**
     * This caches the first entry of the last successful fetch; getGroupInfo returns it without a
     * request unless refetch is true.
     */
    var groupInfo: app.ktv.model.GroupInfo? = null

    var sytaToStatus: Int? = null

    /**
     * The observer finds the setting whose key is 56 and shows the button when its value is 1 or
     * the anchor is linking. For example, a list without key 56 yields null, so only linking keeps
     * the button.
     */
    @Suppress("UNCHECKED_CAST")
    private val sytaToSettingObserver: Observer<List<SytatoSetting>?> = Observer { settings ->
        val sytaToStatus =
            settings?.firstOrNull { it.key == 56 }?.value
        logI(
            "update sytaToSetting： ${sytaToStatus.toString()}," +
                    "${isCurrentAnchorLinking()}"
        )
        if (sytaToStatus == 1 || isCurrentAnchorLinking()) {

            KtvComponent.instance?.ktvToolbarBehaviorManager?.value?.registerBehavior(
                ToolbarButton.KTV_GROUP,
                "more",
                ""
            )

        } else {
            KtvComponent.instance?.ktvToolbarBehaviorManager?.value?.unregisterBehavior(
                ToolbarButton.KTV_GROUP
            )
        }
    }

    /**
     * Applies a group-singing setting status: like the settings observer, the KTV group button is
     * registered when the status is 1 or the current anchor is linking, and removed otherwise.
     */
    fun updateSytaToState(status: Int?) {
        // A null status leaves the live data at its last value but still decides the button, so a
        // null status with no linking removes it.
        if (status != null) sytaToStateLiveData.value = status
        if (status == 1 || isCurrentAnchorLinking()) {
            KtvComponent.instance?.ktvToolbarBehaviorManager?.value?.registerBehavior(ToolbarButton.KTV_GROUP, "more", "")
        } else {
            KtvComponent.instance?.ktvToolbarBehaviorManager?.value?.unregisterBehavior(ToolbarButton.KTV_GROUP)
        }
    }

    init {
        val iMessageManager: IMessageManager? =
            dataCenter.get("data_message_manager", null)
        // Only link-mic guide messages are routed here; the listener is removed in onCleared.
        iMessageManager?.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this)

        // The toolbar behavior manager is passed as the lifecycle owner for the observer, so when
        // the manager is absent no settings observer is attached at all.
        KtvComponent.instance?.ktvToolbarBehaviorManager?.value?.let {
            IInteractService.sytaToSettings
                .observe(it, sytaToSettingObserver, true)
        }

        // A linking anchor gets the button at once, without waiting for a settings value to
        // arrive.
        if (isCurrentAnchorLinking()) {
            KtvComponent.instance?.ktvToolbarBehaviorManager?.value?.registerBehavior(
                ToolbarButton.KTV_GROUP,
                "more",
                ""
            )
        }
    }

    fun createGroup(ctx: Context, page: String) {
        // Only a linking anchor may create a group; anyone else gets a log line and nothing else.
        if (isCurrentAnchorLinking().not()) {
            logI("createGroup error,isn't anchor")
            return
        }
        val interactService: IInteractService = ServiceManager.getService(IInteractService::class.java)
        val sceneKey = interactService.getCurrentScene()

        // Without the room owner's id, no group is created and no callback runs.
        val hostId = LiveRoomViewModel.ofFragment<LiveRoomViewModel>()
            ?.getCurrentRoom()
            ?.value
            ?.ownerUserId
            ?: return

        val roomName = LiveRoomViewModel.ofFragment<LiveRoomViewModel>()
            ?.getCurrentRoom()
            ?.value
            ?.getOwner()
            ?.getRealNickName()
            ?: ""
        // The group name keeps at most the first 8 UTF-16 characters of the nickname; a
        // 10-character nickname keeps 8, and the suffix is added after the cut.
        val name = if (roomName.length > 8) {
            roomName.substring(0, 8)
        } else {
            roomName
        }
        // The extra parameters are JSON text with the host id embedded. Create type 11 is the same
        // value that joinKtvGroup passes when joining.
        ServiceManager.getService(IHostSocial::class.java)?.createCommonGroup(
            ctx, hostId, sceneKey,
            mapOf(
                "ktv_group" to "{\"anchor_id\": ${hostId}}",
                "group_create_type" to "11",
                "group_entry_limit" to "{\"webcast_connect_count\": \"7\"}",
                "group_name" to "${name}歌友群"
            )
        ) { groupId ->
            if (groupId != null) {
                // This runs only for a non-null group id. A null id produces no detail view, no
                // event and no toast.
                showGroupDetail(ctx, groupId, page)
                KtvLogger.reportLiveEvent(
                    "livesdk_ktv_friends_group_create_success",
                    mapOf("page" to page)
                )

                // The toast is posted to the main thread after a delay of 800 and is not cancelled
                // when the view model is cleared.
                postToMainThread(800, action = {
                    ToastUtils.showToast("创建成功,可在消息页查看")
                })
            }
        }
    }

    fun getGroupInfo2(callback: ((groupInfo: GroupInfo?) -> Unit)?) {
        this.getGroupInfo(callback, false)
    }

    /**
     * This is the shared lookup used by invite and join. The callback receives the cached group,
     * or the first group from the network.
     */
    fun getGroupInfo(callback: ((groupInfo: GroupInfo?) -> Unit)?, refetch: Boolean) {
        logI("getGroupInfo")
        // When refetch is false and a cache exists, the callback runs synchronously and no request
        // is made.
        if (false == refetch) {
            groupInfo?.let {
                callback?.invoke(it)
                return
            }
        }

        val roomId = room?.id
        // Returning here never invokes the callback, so a join or invite waiting on it simply does
        // nothing.
        if (roomId == null) {
            logI("getGroupInfo roomid is null")
            return
        }
        // The subscription goes into disposables, so onCleared cancels a request that is still
        // pending.
        RxUtils.addTo(
            NetworkManager.getInstance().getService(KtvRoomApi::class.java)
                .getGroupInfo(roomId, 1)
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer {
                    // Only the first group is used. An empty or missing list leaves the cache
                    // unchanged and the callback is not invoked.
                    val groupInfoList = (it.data as? GroupInfoListResponse)?.groupInfoList
                    if (groupInfoList?.isNotEmpty() == true) {
                        this.groupInfo = groupInfoList[0]
                        callback?.invoke(this.groupInfo)
                        logI("getGroupInfo success")
                    } else {
                        logI("groupInfoList is null")
                    }
                }, Consumer {
                    // On failure the user sees a toast, and the callback is again not invoked.
                    ToastUtils.showToast("获取群信息失败")
                    logI("getGroupInfo error")
                }), disposables
        )
    }

    /**
     * Invites the on-mic guest to the room's group: the group is looked up (the cached one when
     * present) and InviteGuestAction sends the invitation.
     */
    fun inviteToKtvGroup(roomId: Long, guestId: Long) {
        getGroupInfo(InviteGuestAction(this, roomId, guestId), false)
    }

    /**
     * Joins the room's group: the group is looked up (the cached one when present) and then joined
     * through the host's social service; callback receives the resulting apply status.
     */
    fun joinKtvGroup(sourceType: Int, enterType: Int, callback: (Int) -> Unit) {
        getGroupInfo(JoinKtvGroupAction(this, sourceType, enterType, callback), false)
    }

    /**
     * This overload skips the group lookup and joins directly with the invite and share codes. It
     * returns without calling back when the widget has no context.
     */
    fun joinKtvGroup(sourceType: Int, inviteCode: String, shareCode: String, enterType: Int, callback: (Int) -> Unit) {
        val ctx = widget.context ?: return
        // The same empty map goes to the social service and to the result handler.
        val params = mapOf<String, String>()
        // 11 is the create type of KTV groups (createGroup sends it as group_create_type).
        ServiceManager.getService(IHostSocial::class.java)?.joinKtvGroup(
            ctx, inviteCode, shareCode, sourceType.toLong(), 11L, enterType, params,
            JoinGroupResultHandler(this, inviteCode, shareCode, params, callback)
        )
    }

    /**
     * The host action service builds the group manager fragment. The detail-show event is reported
     * only when both the fragment and a FragmentActivity are available.
     */
    fun showGroupDetail(ctx: Context, groupId: String?, source: String) {
        val fragmentActivity = ActivityUtils.getFragmentActivity(ctx)
        // Unlike the other service lookups here, this result is dereferenced without a null check.
        val fragment = ServiceManager.getService(IHostAction::class.java)
            .startGroupManagerFragment(
                groupId, "live_song",
                GroupManagerShowListener, GroupManagerDismissListener
            )
        if (fragment != null && fragmentActivity != null) {
            // report begin
            KtvLogger.reportLiveEvent(
                "livesdk_ktv_friends_group_detail_show",
                mapOf("source" to source)
            )

            fragment.show(
                fragmentActivity.supportFragmentManager,
                "startGroupManagerFragment"
            )
        } else {
            logI("realStartGroupManagerFragment IS NULL")
        }
    }

    /**
     * Disposing first stops pending requests and deferred dialogs. Then the settings observer and
     * the message listener added in init are removed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        messageDisposables.dispose()
        IInteractService.sytaToSettings.removeObserver(sytaToSettingObserver)
        val iMessageManager: IMessageManager? =
            dataCenter.get("data_message_manager", null)
        iMessageManager?.removeMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this)
    }

    // A guide message belongs to the KTV group feature when its audience content carries the KTV group type.
    private fun isKtvGroupMessage(msg: SytaToGuideMessage): Boolean {
        // Missing join content or a missing group type counts as 0, which is compared with the KTV
        // group value.
        return (msg.joinGroupChatGuideContent?.groupType ?: 0) == GroupType.KtvGroup.value
    }

    override fun onMessage(msg: IMessage) {
        if (msg is SytaToGuideMessage) {
            // Guides are handled only when the current anchor is not linking and the join content
            // has the KTV group type.
            if ((isCurrentAnchorLinking() == false) && isKtvGroupMessage(msg)) {
                logI("onMessage SytaToGuideMessage, type:${msg.guidelineType}")

                val type  = msg.guidelineType

                // Guideline type 5 shows an inviting dialog built from the create-group content,
                // with no group or conversation ids. Type 6 uses the join content. Any other type
                // is ignored.
                if (type == 5L) {
                    val anchorContent = msg.createGroupChatGuideContent
                    val anchorCtx = widget.context ?: return
                    KtvGroupInviteDialog(
                        anchorCtx, true, anchorContent.headerText, anchorContent.bodyText,
                        null, "", "", null
                    ).show()
                } else if (type == 6L) {
                    val audienceContent = msg.joinGroupChatGuideContent
                    if (audienceContent == null) {
                        return
                    }
                    // Trace: the first singing-rank guide passes this check and sets the flag
                    // below; a second one returns here. Invitation guides are never blocked by the
                    // flag.
                    if (this.singingRankShown && (audienceContent.guideSource == GuideSource.SingingRank.value)) {
                        logI("cannot show KtvInteractGroupDialog")
                        return
                    }

                    if (audienceContent.guideSource == GuideSource.SingingRank.value) {
                        // The flag is set before the context check, so a guide dropped for lack of
                        // context still uses up the single singing-rank showing.
                        singingRankShown = true
                    }
                    val c = widget.context ?: return
                    // A singing-rank source maps to "sing_rank" and an invitation source to
                    // "anchor_invite"; any other source gets an empty string.
                    val sceneSource =
                        if (audienceContent.guideSource == GuideSource.SingingRank.value) {
                            "sing_rank"
                        } else {
                            if (audienceContent.guideSource == GuideSource.Invitation.value) {
                                "anchor_invite"
                            } else {
                                ""
                            }
                        }

                    val dialog = KtvGroupInviteDialog(
                        context = c,
                        isInviting2consumer = false,
                        headerText = audienceContent.headerText,
                        bodyText = audienceContent.bodyText,
                        avatars = audienceContent.icons,
                        conversationId = audienceContent.conversationId,
                        groupId = "${audienceContent.groupId}",
                        sceneSource = sceneSource
                    )
                    // An invitation source sets 24 and every other source sets 23.
                    dialog.roomScene =
                        if (audienceContent.guideSource == GuideSource.Invitation.value) {
                            24
                        } else {
                            23
                        }

                    // While the current user is singing, the dialog waits for the singer state to
                    // become false. If that never happens, or onCleared runs first, the dialog is
                    // never shown.
                    if (KtvComponent.instance?.currentUserIsSinger?.value == true) {
                        logI("is singing,show group invitation later")
                        // Only this invitation's wait ends at the first false; others keep waiting.
                        KtvComponent.instance?.currentUserIsSinger?.asObservable()
                            ?.filter { it == false }?.take(1)
                            ?.subscribe(Consumer { dialog.show() })
                            ?.let { RxUtils.addTo(it, messageDisposables) }

                    } else {
                        dialog.show()
                    }
                }
            } else {
                // This is reached for guides that are not KTV group guides or that arrive while
                // the anchor is linking.
                logI("cannot show KtvInteractGroupDialog")
            }
        }
    }

}
