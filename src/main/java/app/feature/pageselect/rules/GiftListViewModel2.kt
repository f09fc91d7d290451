/*
 * Keeps the gift panel's list state in a state machine: it turns gift pages and props into panel
 * items, answers panel queries from the current state, and moves the selection to a requested
 * gift. Sync requests arrive through onGiftEvent, which processes the locally cached list first
 * when GiftManager has one, then asks GiftManager to sync from the server with pageListener, whose
 * callbacks run processPages and fire success transitions. Props arrive through propListener and
 * updatePanelProps, and a gift update message posts a new sync event. dispose must be called to
 * unregister the prop and message listeners that init adds.
 */
package app.feature.pageselect.rules

import android.util.LongSparseArray
import app.common.util.StateMachine
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.feature.pageselect.rules.GiftPanelState.PanelEvent as GiftAction
import app.feature.pageselect.rules.GiftPanelState.GiftListData
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.SyncState
import app.gift.config.FlagConfig
import app.gift.effect.BuffLevelInfo
import app.gift.effect.GiftStructInfo
import app.gift.effect.popup.PropListManager
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftState
import app.gift.helper.getCurrentTabIndex
import app.gift.helper.getSendGiftFlags
import app.gift.helper.getTabGiftValue
import app.gift.item.ItemBase
import app.gift.item.PropItem
import app.gift.message2.GiftInfo
import app.gift.message3.GiftPropStatus
import app.gift.message3.RoomUtils
import app.live.message.GiftUpdateMessage
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import app.live.room.VsPlayerContext
import app.live.widget.GiftPageListener
import app.logging.LogUtils
import message.type.MessageType
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.event.LocateGiftInfo
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.model.GiftPage
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap

/**
 * Binds gift events for a lifecycle owner and listens for room messages; dataCenter may be null,
 * in which case the message listener, anchor flag and room lookups are skipped or fall back to
 * defaults.
 */
class GiftListViewModel2(val dataCenter: DataCenter?, val giftViewModelManager: RoomGiftViewModel, owner: LifecycleHost): GiftEventBinder(owner), OnMessageListener{

    /**
     * Receiver used by the guest path: syncGiftListFromServer sets it from the current user, and
     * loadLocalGiftList reads its liveRoomId, returning empty data while it is still null.
     */
    var toUser: User? = null
    /**
     * For each page, maps gift id to the gift's 1-based position in that page's item list;
     * processPages clears and rebuilds it.
     */
    private val pageMap = HashMap<GiftPage, LongSparseArray<Int>>()

    /**
     * Receives GiftManager.syncGiftList callbacks; initialLoad is set from the sync event's notify
     * flag before each server sync, so it decides whether server results replace the current
     * pages.
     */
    private val pageListener = object : GiftPageListener() {
        var initialLoad = true

        override fun onStart() {
            // On an initial load, the pages already attached to the pending OnSyncListState are
            // processed and published; any other state leaves nothing to process.
            if (initialLoad) {
                (stateMachine.state as? SyncState.OnSyncListState)?.apply {
                    listData?.giftPages?.let { pages ->
                        processPages(pages, false) {
                            stateMachine.transition(GiftAction.SyncListSuccessEvent(it))
                        }
                    }
                }
            } else {
                stateMachine.transition(GiftAction.SyncListSuccessSilentEvent)
            }
        }

        override fun onPagesLoaded(giftPages: List<GiftPage>) {
            // Server pages are processed on the initial load, or whenever the state holds no pages
            // yet, so an empty panel is always filled.
            if (!initialLoad && !stateMachine.state.getLevel().isNullOrEmpty()) {
                //非初始加载，且有数据情况下，这次不处理数据更新
                stateMachine.transition(GiftAction.SyncListSuccessSilentEvent)
                return
            }
            processPages(giftPages, false) {
                stateMachine.transition(GiftAction.SyncListSuccessEvent(it))
            }
        }
    }

    private val propListener = object: PropListManager.PropListListener {
        override fun onPropsUpdated(props: MutableList<Prop>?, isFirstLaunchLoadOptimized: Boolean) {
            // A null prop list is treated as empty, so the prop panel is cleared rather than left
            // unchanged.
            updatePanelProps(props ?: ArrayList(), isFirstLaunchLoadOptimized)
        }

        override fun onLoadFailed() {
            // A failed load also clears the prop panel through the same path as an empty update.
            updatePanelProps(ArrayList(), false)
        }
    }

    /**
     * Registers with the shared PropListManager and, if the data center has a message manager, for
     * GIFT_UPDATE messages; both registrations stay until dispose.
     */
    init {
        PropListManager.getInstance().listeners.add(propListener)
        dataCenter?.get<IMessageManager>("data_message_manager", null)?.addMessageListener(
                MessageType.GIFT_UPDATE.getIntType(), this)
    }

    /**
     * Reacts only to PlayerStateChange events; Default and Reset side effects always republish the
     * state, while Disabled republishes only when it is enabled and syncing has finished.
     */
    private val stateListener: (StateMachine.StateEvent<SyncState, GiftAction, ModeState>) -> Unit = { event ->
        when (event) {
            is StateMachine.StateEvent.PlayerStateChange -> {
                when (val sideEffect = event.sideEffect) {
                    ModeState.DefaultModeState -> {
                        refreshState()
                    }
                    ModeState.ResetModeState -> {
                        refreshState()
                    }
                    is ModeState.DisabledModeState -> {
                        if (sideEffect.enabled && stateMachine.state is SyncState.OnSyncFinishState) {
                            refreshState()
                        }
                    }
                    else -> {
                    }
                }

                // Logs every player state change, whatever its side effect, with the from and to
                // state descriptions.
                LogUtils.info("GiftListViewModel", "GiftViewModelNew map is:" + mapOf("from_state" to event.fromState.describe(), "to_state" to (event.toState as SyncState).describe()).toString())
            }
            else -> {
            }
        }
    }

    /**
     * stateListener is declared above this line so it is already initialized if the registrar runs
     * during create.
     */
    private val stateMachine = StateMachine.create(TypeRuleRegistrar { it.onTransition(stateListener) })

    /**
     * Undoes both registrations made in init; the dataCenter lookup mirrors the one used to add
     * the listener.
     */
    override fun dispose() {
        super.dispose()
        PropListManager.getInstance().listeners.remove(propListener)
        dataCenter?.get<IMessageManager>("data_message_manager", null)?.removeMessageListener(this)
    }

    override fun onGiftEvent(event: GiftAction) {
        when (event) {
            is GiftAction.SyncListEvent -> {
                // A reset skips the local cache: the event is applied with no list data and the
                // server is always queried.
                if (event.reset) {
                    // 不需要从本地取了
                    stateMachine.transition(event)
                    pageListener.initialLoad = event.notify
                    syncGiftListFromServer(event.mode)
                } else {
                    // Without reset, the cached list is processed first; the page name map is
                    // refreshed before the transition so states built from these pages can use the
                    // new names.
                    loadLocalGiftList {
                        event.listData = it

                        //刷新pageNameMap
                        GiftPage.updatePageNameMap(it.giftPages)
                        stateMachine.transition(event)
                        pageListener.initialLoad = event.notify
                        // A forced event stops at the cached data and does not query the server.
                        if (!event.force) {
                            syncGiftListFromServer(event.mode)
                        }
                    }
                }
            }
            is GiftAction.SyncPropEvent -> {
                val roomService = ServiceLocator.getService(IRoomService::class.java)
                val room = roomService.currentRoom ?: return
                // Guests send to the current user's live room (0 if there is none); everyone else
                // targets the current room id.
                val receiverRoomId = if (GiftSendHelper.isCurrentUserGuest()) {
                    giftViewModelManager.getCurrentUser()?.liveRoomId ?: 0L
                } else {
                    room.id
                }
                // The current user is the receiver when present, otherwise the room owner.
                val receiverId = giftViewModelManager.getCurrentUser()?.id ?: room.ownerUserId
                PropListManager.getInstance().requestPropList(room.id, receiverId, getSendGiftFlags(), receiverRoomId)
            }
            is GiftAction.LocateGiftEvent -> {
                locateGift(event.locateGiftInfo)
            }
            else -> {
            }
        }
    }

    /**
     * 从本地缓存的礼物列表构建面板数据
     */
    private fun loadLocalGiftList(callback: (GiftListData) -> Unit) {
        // Interactive rooms use the separate VS gift list, and isGiftListLoaded is checked for
        // that same mode.
        val isVs = RoomUtils.isInteractive(dataCenter)
        // Clears the prop panel before building the new list, so props are only refilled by a
        // later prop update.
        updatePanelProps(ArrayList(), false)
        if (GiftManager.inst().isGiftListLoaded(isVs)) {
            val giftPages: List<GiftPage> = if (isVs) {
                GiftManager.inst().vsGiftList
            } else if (!GiftSendHelper.isCurrentUserGuest()) {
                GiftManager.inst().giftPageList
            } else {
                // A guest without a known receiver gets empty list data, as there is no room id to
                // look up pages with.
                if (toUser == null) {
                    callback(GiftListData())
                    return
                }
                GiftManager.inst().getGiftPageList(toUser?.liveRoomId)
            }
            processPages(giftPages, isVs, callback)
        } else {
            // When no list is cached yet, the callback still gets the current prop items so the
            // prop panel survives the transition.
            callback(GiftListData(propPanels = stateMachine.state.isChecked()))
        }
    }

    private fun locateGift(info: LocateGiftInfo) {
        val currentGift = getCurrentGiftState()
        // Nothing is done when the target gift is already the current selection.
        if (currentGift != null && currentGift.getPanel()?.id == info.targetGift.giftId) {
            return
        }
        val reason = ItemBase.State2.LOCATED
        // Props are tried before panel gifts, so a gift held as a prop is selected in the prop tab
        // first.
        if (selectPropById(info.targetGift.giftId, reason) || locateGiftInItems(info.targetGift.giftId, reason,
                        info.buffLevel, info.stayWithCurrentPosition, info.isSecondLocate)) {
            return
        }
        handleGiftNotExist(info)
    }

    /**
     * 要定位的礼物不存在时，按 actionWhenNotExist 处理
     */
    private fun handleGiftNotExist(info: LocateGiftInfo) {
        // Action 1 shows a tip, action 2 falls back to a default selection, action 3 switches to
        // tab 1; any other value does nothing.
        when (info.actionWhenNotExist) {
            1 -> {
                // With the jump optimization on, the tip appears only on a second locate attempt.
                if (!LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.value || info.isSecondLocate) {
                    ToastUtils.showToast(info.tipsWhenNotExist)
                }
            }
            2 -> {
                if (LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_SWITCH.value) {
                    val selected = GiftViewModels.getGiftViewModel()?.lastSendGiftId2?.value
                    if (selected != null) {
                        if (selectPropById(selected.giftId, ItemBase.State2.DEFAULT_SELECTED)) {
                            return
                        }
                        // With the jump optimization on, a first attempt also stops here when a
                        // nonzero last-sent gift was not found, skipping the first-gift fallback.
                        if (locateGiftInItems(selected.giftId, ItemBase.State2.DEFAULT_SELECTED, info.buffLevel,
                                        info.stayWithCurrentPosition, info.isSecondLocate)
                                || (LiveSettingKeys.LIVE_GIFT_DEFAULT_SELECT_JUMP_OPTIMIZE.value
                                        && !info.isSecondLocate && selected.giftId != 0L)) {
                            return
                        }
                    }
                }
                // Last fallback: the first gift of the first page in the state, if any.
                getPages().getOrNull(0)?.gifts?.getOrNull(0)?.let { gift ->
                    locateGiftInItems(gift.giftId, ItemBase.State2.DEFAULT_SELECTED, info.buffLevel,
                            info.stayWithCurrentPosition, info.isSecondLocate)
                }
            }
            3 -> {
                GiftViewModels.postGiftEvent(GiftAction.ChangeTabEvent(1))
            }
        }
    }

    fun getCurrentState(): SyncState {
        return stateMachine.state
    }

    /**
     * The prop tab returns the prop items; other tabs return the first page whose pageType equals
     * the tab, in the ordering chosen by getTabGiftValue, or an empty list when nothing matches.
     */
    fun getPanelItems(tab: Int): List<ItemBase<*>> {
        val pages = stateMachine.state.getLevel()
        if (tab == STORAGE) {
            return stateMachine.state.isChecked()
        }
        pages?.forEach { page ->
            if (page.pageType == tab) {
                return stateMachine.state.getPanel()[page]?.get(getTabGiftValue(tab)) ?: ArrayList()
            }
        }
        return ArrayList()
    }

    fun getPages(): List<GiftPage> {
        return stateMachine.state.getLevel() ?: ArrayList()
    }

    /**
     * 更新全量道具列表
     */
    fun updatePanelProps(props: List<Prop>, isFirstLoadOptimized: Boolean) {
        val itemList = mutableListOf<PropItem>()
        props.forEach { prop ->
            val cancelPanel = ((prop.count <= 0 && prop.propType != 4L) || prop.isDisplayedOnPanel.not())
            if (cancelPanel) {
                return@forEach
            }
            // Status errors are reported for each kept prop only when the offline optimization is
            // on and this is not the first-launch optimized load.
            if (LiveSettingKeys.LIVE_PROP_OFFLINE_OPTIMIZE_ENABLE.value && !isFirstLoadOptimized) {
                GiftPropStatus.reportStatusError(prop, 0)
            }
            itemList.add(PropItem(prop))
        }
        // The result always replaces the prop items in the state, even when the list is empty.
        stateMachine.transition(GiftAction.SyncPropSuccessEvent(itemList, isFirstLoadOptimized, false))
    }

    /**
     * 处理拉取回来的礼物页数据
     */
    fun processPages(pages: List<GiftPage>, isVs: Boolean = false, callback: (GiftListData) -> Unit) {
        // The gift lists of each page are filtered in place, so the GiftPage objects passed in are
        // changed.
        val dataState = GiftListData()
        val isAnchor: Boolean = dataCenter?.get("data_is_anchor", false) ?: false
        val giftPlugins = GiftViewModels.getGiftConfig()?.getPlugins()
        // Pages with no gifts are dropped before any filtering; the filter can still leave a page
        // empty afterwards.
        pages.filter { !Lists.isEmpty(it.gifts) }.forEach { page ->
            if (giftViewModelManager.isGiftFeatureEnabled() || giftViewModelManager.isPrivilegedUser()) {
                GiftManager.filterNotSupportGift(page.gifts, isAnchor, isVs)
            } else {
                GiftManager.filterInteractNotSupportGift(page.gifts, isAnchor)
            }
            GiftManager.filterNotDisplayedOnPanel(page.gifts)
            GiftManager.inst().filterEffectGift(page.gifts)

            giftPlugins?.values?.forEach { plugin ->
                plugin.bindGiftPage(page)
            }
            // Prop-tab pages are filtered and bound to plugins but never added to the panel map or
            // the all-pages list.
            if (page.pageType == STORAGE) {
                return@forEach
            }

            var comboGiftIndex = -1
            val giftTagPanelList = ArrayList<ItemBase<*>>()
            page.gifts.forEachIndexed { index, giftInfo ->
                if (giftInfo.extraInfo != null) {
                    GiftViewModels.getGiftViewModel()?.giftExhibitionMap2?.value?.put(giftInfo.giftId, giftInfo.extraInfo)
                }

                if (!isVs) {
                    GiftViewModels.getGiftViewModel()?.giftIdMapToInfo2?.value?.put(
                            giftInfo.giftId, GiftStructInfo(giftInfo.giftTip))
                }
                // 插件创建的条目优先于默认条目
                val defaultItem = GiftViewModels.getGiftRepository().resolve(FlagConfig::class.java).createResult(giftInfo)
                // The first plugin that returns a banner item for the gift wins; otherwise the
                // FlagConfig default item is used.
                val itemBase = GiftViewModels.getGiftConfig()?.getPlugins()?.values?.firstNotNullOfOrNull { plugin ->
                            plugin.createBannerItem(giftInfo)
                        } ?: defaultItem
                itemBase.rank = page.pageType
                // When a page has several type-3 gifts, only the last one's index is kept.
                if (giftInfo.giftType == 3) {
                    comboGiftIndex = index
                }

                giftTagPanelList.add(itemBase)
            }
            (dataState.mGiftPanelMap as MutableMap)[page] = mapOf(
                    0 to giftTagPanelList,
                    1 to buildSortedList(giftTagPanelList, comboGiftIndex, true),
                    2 to buildSortedList(giftTagPanelList, comboGiftIndex, false)
            )

            // Only displayed pages get a slot in the all-pages list; tabToPageMap maps their
            // pageType to that slot.
            if (page.display) {
                (dataState.mGiftAllList as MutableList).add(giftTagPanelList)
                dataState.tabToPageMap[page.pageType] = dataState.mGiftAllList.size - 1
            }

            //初始化 giftIndex
            val newMap = stateMachine.state.getPanel()
            val pageSet = newMap.keys
            pageMap.clear()
            for (page in pageSet) {
                val giftPage = newMap[page]?.get(getTabGiftValue(page.pageType)) ?: break
                if (Lists.isEmpty(giftPage)) {
                    continue
                }
                val giftIdToIndex = LongSparseArray<Int>()
                giftPage.forEachIndexed { index, item ->
                    if (item.data is GiftInfo) {
                        // Positions are stored 1-based: the item at list index 0 is stored as 1.
                        giftIdToIndex.append(item.id, index + 1) //当前面板的giftindex 需要加一
                    }
                }
                pageMap[page] = giftIdToIndex
            }
        }
        // The prop tab's slot follows the displayed pages: with 3 displayed pages at slots 0, 1
        // and 2, the prop tab gets slot 3.
        dataState.tabToPageMap[STORAGE] = dataState.mGiftAllList.size

        // giftPages keeps the full input list, including pages skipped above.
        val newDataState = dataState.copy(giftPages = pages, propPanels = stateMachine.state.isChecked())

        // When the current tab index is 0, a tab change to the first page's type (0 if there are
        // no pages) is posted before the callback runs.
        if (getCurrentTabIndex() == 0) {
            val nextTab = pages.getOrNull(0)?.pageType ?: 0
            GiftViewModels.postGiftEvent(GiftAction.ChangeTabEvent(nextTab, true, notify = false))
        }
        callback(newDataState)
    }

    /**
     * Publishes the current state to stateData so observers see it.
     */
    fun refreshState() {
        stateData.value = stateMachine.state
    }

    /**
     * 获取所在 节点 和 选中礼物
     * @param giftId 表示礼物id
     * @param select 是否停留在当前位置
     * @param isAuto 是否为二次定位
     */
    fun locateGiftInItems(giftId: Long, fs: ItemBase.State2, newIndex: Int, select: Boolean, isAuto: Boolean): Boolean {
        // Only the original-order list (key 0) of displayed pages is searched; the sorted lists
        // hold the same items.
        val newMap = stateMachine.state.getPanel()
        val pages = (stateMachine.state.getLevel())
        pages?.forEach { page ->
            if (!page.display) {
                return@forEach
            }
            //找到礼物page
            newMap[page]?.get(0)?.forEach { item ->
                val giftInfo = item.data

                if (giftInfo is GiftInfo) {
                    if (giftInfo.giftId == giftId) { //找到id
                        // Finding a type-3 gift ends the whole search with false, even if another
                        // page also holds that id.
                        if (giftInfo.giftType == 3) {
                            //禁用连击本身
                            return false
                        }

                        // newIndex is stored as the buff level for the bubble of the found gift.
                        GiftViewModels.getGiftViewModel()?.bubbleBuffLevel2?.value = BuffLevelInfo(giftId, newIndex)

                        //先切换tab
                        GiftViewModels.postGiftEvent(GiftAction.ChangeTabEvent(page.pageType, notify = false))
                        //选中礼物
                        GiftViewModels.postGiftEvent(GiftAction.SelectGiftEvent(item, fs, select, isAuto))
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 选中背包中对应的道具
     */
    fun selectPropById(id: Long, fs: ItemBase.State2): Boolean {
        // Prop selection only runs when the setting value is 1 or 3; for any other value it
        // returns false at once.
        if (LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value != 1 && LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value != 3) {
            return false
        }

        stateMachine.state.isChecked().forEach { item ->
            val prop = item.data
            if (prop is Prop) {
                val gift = prop.gift
                // Only a prop whose gift id is positive, matches id and whose count is above zero
                // is selected; the first match wins.
                if (gift != null && gift.giftId > 0L && gift.giftId == id && prop.count > 0) {
                    GiftViewModels.postGiftEvent(GiftAction.ChangeTabEvent(STORAGE, true))
                    GiftViewModels.postGiftEvent(GiftAction.SelectGiftEvent(item, fs))
                    return true
                }
            }
        }
        return false
    }

    /**
     * 按钻石数排序并去掉连击礼物，连击礼物放回原来的位置
     */
    fun buildSortedList(src: MutableList<ItemBase<*>>, index: Int, asc: Boolean): MutableList<ItemBase<*>> {
        // Every type-3 gift is removed from the sorted result, and only the one at index is put
        // back at that same position; an index of -1 puts nothing back.
        val item = src.getOrNull(index)
        val customerComparator = if (asc) GiftRankAscComparator<ItemBase<*>>() else GiftRankDescComparator<ItemBase<*>>()
        val sorted = ArrayList<ItemBase<*>>().apply {
            // Each item's data must be a GiftInfo, or the cast throws; sortedWith is stable, so
            // gifts with equal diamond counts keep their order. Example: [A 10, C combo 1, B 5]
            // with index 1 ascending gives [B, C, A].
            src.sortedWith(customerComparator).forEach { if ((it.data as GiftInfo).giftType != 3) add(it) }
        }
        item?.also { sorted.add(index, it) }

        return sorted
    }

    fun syncGiftListFromServer(badge: Int) {
        val isAnchor: Boolean = dataCenter?.get("data_is_anchor", false) ?: false
        // Without a room nothing is synced and the listener receives no callbacks.
        val room: Room = RoomUtils.getRoom(dataCenter) ?: return
        val vsPlayerContext = dataCenter?.let { VsPlayerContext.findByCenter(it) }
        // Guests sync with source type 4 against the receiver's live room (0 if unknown), passing
        // both the owner's and the receiver's secUid.
        if (GiftSendHelper.isCurrentUserGuest()) {
            toUser = giftViewModelManager.getCurrentUser()
            val ownerSecUid = if (room.owner != null) room.owner.secUid else ""
            GiftManager.inst().syncGiftList(pageListener, room.id, toUser?.liveRoomId ?: 0L,
                    4, badge, isAnchor, ownerSecUid, toUser?.secUid, vsPlayerContext?.episode?.value)
        } else {
            val secUid = if (room.owner != null) room.owner.secUid else ""
            // Modes are checked in this order, so when several are on the tertiary value 16 wins
            // over 32 and 64; with none on, the value is 1.
            val sourceType = if (RoomUtils.isTertiaryModeOn(dataCenter)) {
                16
            } else if (RoomUtils.isSecondaryModeOn(dataCenter)) {
                32
            } else if (RoomUtils.isPrimaryModeOn(dataCenter)) {
                64
            } else {
                1
            }
            GiftManager.inst().syncGiftList(pageListener, room.id, room.id,
                    sourceType, badge, isAnchor, secUid, secUid, vsPlayerContext?.episode?.value)
        }
    }

    override fun onMessage(message: IMessage) {
        if (message is GiftUpdateMessage) {
            // Only GiftUpdateMessage of type 1 starts a new list sync; other messages are ignored.
            if (message.type == 1) {
                GiftViewModels.postGiftEvent(GiftAction.SyncListEvent(false, true, 5))
            }
        }
    }

    class GiftRankDescComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            // Arguments are swapped relative to the ascending comparator, so higher diamond counts
            // come first.
            return compareValues(((second as ItemBase<*>).data as GiftInfo).diamondCount,
                    ((first as ItemBase<*>).data as GiftInfo).diamondCount)
        }
    }

    /**
     * gift sort comparator.
     */
    class GiftRankAscComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            return compareValues(((first as ItemBase<*>).data as GiftInfo).diamondCount,
                    ((second as ItemBase<*>).data as GiftInfo).diamondCount)
        }
    }

    companion object {
        /**
         * Tab and page type value of the prop tab; its pages are kept out of the gift panel lists,
         * and its items come from the prop list.
         */
        private const val STORAGE = 5
    }
}
