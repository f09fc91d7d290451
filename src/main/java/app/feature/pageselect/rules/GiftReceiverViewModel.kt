/*
 * Keeps the gift panel's receiver lists in one state machine, `eventStream`, and pushes its state
 * to `stateData`. The lists are link audience, mic hosts, multi-anchor members, the PK pair and
 * group-show users. `init` reads the current snapshots from the data center, the interact service
 * and `LinkCrossRoomDataHolder`, and sends each list as an `UpdateReceiverLiveListEvent` with a
 * numeric tag. It then registers observers, the multi-anchor callback and the message listener,
 * and starts the group-live network load. `dispose` undoes the listener and callback
 * registrations.
 */
package app.feature.pageselect.rules

import androidx.lifecycle.LifecycleOwner
import app.common.util.StateMachine
import app.core.ServiceManager
import app.event3.findViewModel
import app.live.gift.sort.GiftListSource
import app.feature.pageselect.rules.receiver.createReceiverStore
import app.gift.effect.AssetsReporter
import app.gift.helper.getGiftPanelInfo
import app.gift.message2.GroupShow
import app.sytato.model.SytatoMember
import g.a.a.b.a.r.callback.RoomCallbacks
import app.sytato.platform.model.LinkPlayerInfo
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.message.UserUpdateMessage
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import message.type.MessageType
import app.network.api.NetworkManager
import app.live.callback.BitFlags
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.api.GiftRetrofitApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.ArrayList

class GiftReceiverViewModel(owner: LifecycleOwner, val dataCenter: DataCenter) : GiftEventBinder(owner),
    OnMessageListener {

    companion object {
        private const val TAG = "GiftReceiverViewModel"
    }

    /**
     * Every receiver or group-list change goes through `transition`, and `publishState` copies the
     * resulting state out.
     */
    val eventStream: StateMachine<GiftListSource, GiftPanelState.PanelEvent, GiftPanelState.ModeState>

    /**
     * Taken from the data center; when it is null, no group-show update listener is registered and
     * `dispose` skips the removal.
     */
    var messageManager: IMessageManager? = null

    /**
     * Holds the exact callback instance that `observeMultiAnchor` added, so `dispose` can remove
     * that same object.
     */
    private var multiAnchorCallbacks: RoomCallbacks.EmptyRoomCallbacks? = null

    init {
        messageManager = dataCenter.get("data_message_manager") as IMessageManager?

        eventStream = createReceiverStore {
            // Only player state changes whose side effect is an enabled `EnabledModeState` or
            // `DefaultModeState` are published; other transitions change the state without pushing
            // it to `stateData`.
            if (it is StateMachine.StateEvent.PlayerStateChange<*, *, *>) {
                val modeState = it.sideEffect as GiftPanelState.ModeState?
                if ((modeState is GiftPanelState.ModeState.EnabledModeState && modeState.enabled) || modeState == GiftPanelState.ModeState.DefaultModeState) {
                    publishState()
                }
            }
        }

        // `onMessage` receives these group-show user updates.
        messageManager?.addMessageListener(MessageType.GROUP_SHOW_USER_UPDATE.intType, this)

        // Falls back to an empty list when the key has no value.
        val onlineChangedList =
            dataCenter.get("data_online_changed_list", ArrayList<LinkPlayerInfo>())

        val viewers = collectLinkAudienceUsers(onlineChangedList)
        // The second argument tags which receiver list is replaced: 1 here for link audience, 5
        // for mic hosts, 3 for anchors and 2 for the PK pair.
        eventStream.transition(GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(viewers, 1))

        val micHost = getMicHostUsers(onlineChangedList)
        eventStream.transition(GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(micHost, 5))

        val linkInfoList =
            ServiceManager.getService<IInteractService>(IInteractService::class.java).multiAnchorService.anchorList
        val anchors = collectAnchorUsers(linkInfoList)
        // Tag 3 is the same one `observeMultiAnchor` uses, so later refreshes overwrite this
        // initial anchor list.
        eventStream.transition(GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(anchors, 3))

        val pkUsers = getPkUsers(LinkCrossRoomDataHolder.getInstance().get("data_guest_user"))
        eventStream.transition(GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(pkUsers, 2))

        // Observers are registered only after the initial lists have been pushed, so later changes
        // arrive through them.
        dataCenter.observe("data_online_changed_list", OnlineChangedObserver(this))
        observeMultiAnchor()
        LinkCrossRoomDataHolder.getInstance().observe("data_guest_user", GuestUserObserver(this))

        loadGroupLiveUsers(2)
    }

    /**
     * Runs the superclass `dispose` first, then unregisters the message listener and the
     * multi-anchor callback, and clears the reference.
     */
    override fun dispose() {
        super.dispose()
        messageManager?.removeMessageListener(this)
        multiAnchorCallbacks?.let {
            ServiceManager.getService<IInteractService>(IInteractService::class.java).multiAnchorService
                .removeCallbacks(it)
        }
        multiAnchorCallbacks = null
    }

    override fun onGiftEvent(event: GiftPanelState.PanelEvent) {
        eventStream.transition(event)
    }

    fun getState() = eventStream.state

    open fun publishState() {
        stateData.value = eventStream.state
    }

    /**
     * Returns [room owner, guest] in that order, or an empty list when the guest, the current room
     * or its owner is missing.
     */
    fun getPkUsers(guestUser: User?): List<User> {
        guestUser ?: kotlin.run {
            LogUtils.info(TAG, "PkList is null")
            return ArrayList()
        }
        val room: Room = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
            ?.currentRoom?.value ?: return ArrayList()

        val anchor = room.owner ?: return ArrayList()

        val pkList = mutableListOf(anchor, guestUser)

        LogUtils.info(TAG, "PkList size = ${pkList.size}")
        return pkList
    }

    /**
     * `data_link_state` defaults to 0. The result is the sorted link users followed by everything
     * `getMicHostUsers` returns for the same input.
     */
    fun collectLinkAudienceUsers(sytatoList: List<LinkPlayerInfo>): List<User> {
        val mode = dataCenter.get("data_link_state", 0)
        val isHostAuthorized = BitFlags.hasFlags(mode, 2)
        val customizedList = ArrayList<User>()
        // When the flag is set and the list has one entry or none, the result is empty and the mic
        // hosts are not appended.
        if (isHostAuthorized) {
            if (sytatoList.size <= 1) {
                LogUtils.info(TAG, "no one on LinkAudience, return empty list")
                return ArrayList()
            }
            // Descending by `sortOrder`, then the last element is copied to the front and the old
            // last slot is dropped. For orders 3,1,2: sorted 3,2,1, then 1,3,2,1, then 1,3,2.
            sytatoList.sortedWith(UserSortDescending<LinkPlayerInfo>())
                .apply {
                    // rotate the last sorted user to the front
                    customizedList.add(get(size - 1).user)
                    forEach {
                        customizedList.add(it.user)
                    }
                    customizedList.removeAt(customizedList.size - 1)
                }
        } else {
            sytatoList.sortedWith(UserSortAscending<LinkPlayerInfo>())
                .forEach {
                    customizedList.add(it.user)
                }
        }

        val micHostList = getMicHostUsers(sytatoList)
        LogUtils.info(
            TAG,
            "sytaToList size = ${sytatoList.size}, micHostList size = ${micHostList.size}"
        )
        return customizedList + micHostList
    }

    /**
     * Puts the room owner first, if one is found, then each user the interact service reports as
     * mic room host. The size check runs after the list is built, so an input of one entry or none
     * yields an empty list even when an owner exists.
     */
    fun getMicHostUsers(sytatoList: List<LinkPlayerInfo>): List<User> {
        val micHostUsers = mutableListOf<User>()

        // The room owner is added once, ahead of the mic hosts.
        val roomOwner =
            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
                ?.currentRoom?.value?.owner
        if (roomOwner != null) {
            micHostUsers.add(roomOwner)
        }
        sytatoList.forEach { linkPlayerInfo ->
            val iInteract = ServiceManager.getService<IInteractService>(IInteractService::class.java)
            if (iInteract.isMicRoomHost(linkPlayerInfo.user.id)) {
                micHostUsers.add(linkPlayerInfo.user)
            }
        }

        if (sytatoList.size <= 1) {
            LogUtils.info(TAG, "no one on LinkAudience, return empty list")
            return ArrayList()
        }

        return micHostUsers
    }

    /**
     * Each multi-anchor refresh rebuilds the anchor list and replaces the tag-3 receiver list.
     */
    fun observeMultiAnchor() {
        ServiceManager.getService<IInteractService>(IInteractService::class.java).multiAnchorService
            .addCallbacks(object : RoomCallbacks.EmptyRoomCallbacks() {
                override fun onRefreshed(event: Int, infos: List<SytatoMember>) {
                    val userList = collectAnchorUsers(infos)
                    eventStream.transition(
                        GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent(
                            userList,
                            3
                        )
                    )
                }
            }.also { multiAnchorCallbacks = it })
    }

    /**
     * Orders members by `regionList` first: for each region id in turn, every member whose
     * `linkId` matches. Members not yet present are then appended in input order, and a null user
     * becomes a new `User()`. With regions [B, A] and members A, B, C the result is B, A, C.
     */
    fun collectAnchorUsers(linkInfoList: List<SytatoMember>?): List<User> {
        linkInfoList ?: kotlin.run {
            LogUtils.info(TAG, "anchorList is null")
            return ArrayList()
        }
        val regionId = LinkCrossRoomDataHolder.getInstance().regionList ?: arrayListOf()
        val userInfoList = ArrayList<User>()

        regionId.forEach { id ->
            linkInfoList.forEach {
                if (id == it.linkId) {
                    val info = it.user ?: User()
                    userInfoList.add(info)
                }
            }
        }
        linkInfoList.forEach {
            val info = it.user ?: User()
            if (!userInfoList.contains(info)) {
                userInfoList.add(info)
            }
        }
        // with four anchors, the last two positions are swapped
        if (userInfoList.size == 4) {
            val temp = userInfoList[2]
            userInfoList[2] = userInfoList[3]
            userInfoList[3] = temp
        }
        LogUtils.info(
            TAG,
            "anchorList size = ${linkInfoList.size}, regionList size = ${regionId.size}, userInfoList size = ${userInfoList.size}"
        )
        return userInfoList
    }

    /**
     * Skips the request when the room is known and gifts are disabled, and also for media rooms. A
     * missing room sends id 0.
     */
    fun loadGroupLiveUsers(tabType: Int) {
        val dataRoom =
            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value

        if (dataRoom != null && dataRoom.roomAuthStatus?.enableGift == false) return

        if (dataRoom == null || !dataRoom.isMediaRoom) {
            // The subscription goes into `disposables`, and failures are sent to
            // `GroupLiveListErrorHandler`.
            disposables.add(
                NetworkManager.getInstance().getService<GiftRetrofitApi>(GiftRetrofitApi::class.java)
                    .loadGroupLiveUserList(dataRoom?.id ?: 0L, tabType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        it.data.info.apply {
                            // Stores the local clock minus the response's `now` value, then
                            // dispatches with `packageScene` set to true.
                            cacheTime = System.currentTimeMillis() - it.extra.now
                            dispatchGroupShowUsers(this, true)
                        }
                    }, GroupLiveListErrorHandler.handler)
            )
        }
    }

    fun dispatchGroupShowUsers(
        groupShowInfo: GroupShow?,
        packageScene: Boolean
    ) {
        LogUtils.info(
            TAG,
            "groupShowUsers size = ${groupShowInfo?.groupShowUsers?.size}"
        )
        // Drops the update when the `GROUP_SHOW_II` setting is 1 and the scene is 2.
        if (LiveSettingKeys.GROUP_SHOW_II.value == 1 && groupShowInfo?.groupShowScene == 2) {
            return
        }

        // A null info or null user list still produces an event, carrying an empty user list.
        eventStream.transition(
            GiftPanelState.PanelEvent.UpdateGroupLiveListEvent(
                groupShowInfo,
                groupShowInfo?.groupShowUsers?.map { it.showUser } ?: ArrayList(), packageScene
            )
        )
    }

    /**
     * Only `UserUpdateMessage` is handled. Its info takes `cacheTime` from the current gift panel
     * info, or 0, and a null info is still dispatched.
     */
    override fun onMessage(message: IMessage) {
        if (message is UserUpdateMessage) {
            val info = message.info
            if (info != null) {
                info.cacheTime = getGiftPanelInfo()?.cacheTime ?: 0L
            }
            dispatchGroupShowUsers(info, true)
        }
    }

    /**
     * A single shared instance reports the throwable's message, or a fixed fallback text when the
     * message is null.
     */
    class GroupLiveListErrorHandler private constructor() : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            AssetsReporter.reportGroupUserListSyncFailed(it.message ?: "response is empty")
        }

        companion object {
            val handler = GroupLiveListErrorHandler()
        }
    }

    /**
     * Both comparators cast their arguments to `LinkPlayerInfo`, so any other element type throws
     * `ClassCastException`.
     */
    class UserSortAscending<T> : java.util.Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            return compareValues((lhs as LinkPlayerInfo).sortOrder, (rhs as LinkPlayerInfo).sortOrder)
        }
    }

    class UserSortDescending<T> : java.util.Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            // The arguments are swapped relative to `UserSortAscending`, which gives descending
            // `sortOrder`.
            return compareValues((rhs as LinkPlayerInfo).sortOrder, (lhs as LinkPlayerInfo).sortOrder)
        }
    }
}
