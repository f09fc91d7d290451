@file:JvmName("GiftHelperKt")

package app.gift.helper

import android.util.LongSparseArray
import app.feature.pageselect.rules.GiftListViewModel
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.GiftReceiverViewModel
import app.feature.pageselect.rules.GiftPanelState.PanelState
import app.feature.pageselect.rules.GiftPanelState.SelectionState
import app.feature.pageselect.rules.GiftPanelState.TabState
import app.gift.info.GiftBuff
import app.gift.item.ItemBase
import app.gift.item.GiftItem
import app.gift.message2.GiftInfo
import app.gift.combo.icon.SubscribeGiftUtils
import app.gift.item.PropItem
import app.gift.message2.GroupShow
import app.gift.message2.PluginInfo
import app.live.gift.sort.GiftListSource
import app.live.room.InteractionViewModel
import app.prefs.LiveSettingKeys2
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.gift.model.GiftExtraInfo
import com.bytedance.android.livesdk.gift.model.GiftPage

/**
 * Reads of the gift panel's current state: each panel binder (kept in the gift view model's
 * giftViewModelMap2 under its tag) publishes its latest state in stateData.
 */
private fun panelState(tag: String): PanelState? =
    GiftViewModels.getGiftViewModel()?.giftViewModelMap2?.value?.get(tag)?.stateData?.value

/** The dialog's selection state; null while no panel dialog state exists. */
fun getCurrentGiftState(): SelectionState? = panelState("GiftDialogViewModel") as? SelectionState

/** The gift or prop selected in the panel, or null when nothing is selected. */
fun getCurrentGiftItem(): ItemBase<*>? = getCurrentGiftState()?.getPanel()

/** The page type of the selected tab, or -1 while no tab is selected. */
fun getCurrentTabIndex(): Int = (panelState("GiftTabViewModel") as? TabState.TabSelectedState)?.page ?: -1

fun getCurrentPanelScene(): Int = getCurrentTabIndex()

/**
 * The user gifts go to: the receiver chosen in the receiver panel (its GiftListSource state), else
 * the room's owner, else an empty user.
 */
fun getReceiverUser(): User {
    when (val source = panelState("GiftReceiverViewModel")) {
        is GiftListSource.CurrentSource -> return source.currentUser
        is GiftListSource.AnchorSource -> return source.anchor
        else -> {}
    }
    return InteractionViewModel.getOrCreate()?.currentRoom?.value?.owner ?: User()
}

/** The group show (anchors of a group live) held by the receiver panel, or null. */
fun getGiftPanelInfo(): GroupShow? =
    (panelState("GiftReceiverViewModel") as? GiftListSource)?.buildList(8)?.groupShowInfo

/** The extra info of the listed gifts, keyed by gift id as a string (the extra-info panel's state); null before it loads. */
fun getGiftExtraInfoMap(): Map<String, GiftExtraInfo>? =
    (panelState("GiftExtraViewModel") as? GiftPanelState.ExtraInfoState)?.getLevel()

/** The extra info of one gift, or null. */
fun getGiftExtraInfo(giftId: Long): GiftExtraInfo? = getGiftExtraInfoMap()?.get(giftId.toString())

/** The buff of a gift at a buff level, or null when the gift has none at that level. */
fun getGiftBuffInfo(buffLevel: Int, giftId: Long): GiftBuff? =
    getGiftExtraInfo(giftId)?.giftBuffInfos?.firstOrNull { it.buffLevel == buffLevel }

/** The original gift of a buff or related gift id, or null when the id maps to none. */
fun getGiftValueById(giftId: Long): Long? = GiftViewModels.getGiftViewModel()?.giftBuffIdToOriginIdMap2?.value?.get(giftId)

fun findDiyGiftId(giftId: Long, diamondCount: Int, plugins: ArrayList<PluginInfo>?): Long {
    val card = getGiftExtraInfo(giftId)?.diyGiftToolbarInfo?.cards?.firstOrNull { PluginInfo.helper.isSameList(it.plugins, plugins) }
    return if (card == null) 0L else card.totalDiamonds - diamondCount
}

/** The pages of the synced gift list (the list panel's sync state); empty before the first sync. */
fun getGiftPages(): List<GiftPage> = (panelState("GiftListViewModel") as? GiftPanelState.SyncState)?.getLevel() ?: emptyList()

/** The page of the selected tab, or null while it is not among the synced pages. */
fun getCurrentGiftPage(): GiftPage? = getGiftPages().firstOrNull { it.pageType == getCurrentTabIndex() }

/** The position of the selected tab among the synced pages, or -1. */
fun getCurrentTabPosition(): Int = getGiftPages().indexOfFirst { it.pageType == getCurrentTabIndex() }

/** The sort mode of a tab's gifts (0 default, 1 ascending, 2 descending), as the tab panel's order rule holds it. */
fun getTabGiftValue(pageType: Int): Int =
    (panelState("GiftTabViewModel") as? TabState.TabSelectedState)?.orderRule?.get(pageType) ?: 0

/** The props of the synced gift list (the list panel's sync state); empty before the first sync. */
fun getPropList(): List<PropItem> = (panelState("GiftListViewModel") as? GiftPanelState.SyncState)?.isChecked() ?: emptyList()

/** The owner (anchor) of the room being watched, or an empty user outside a room. */
fun getOwner(): User = InteractionViewModel.getOrCreate()?.currentRoom?.value?.owner ?: User()

/**
 * The linked users of a link mode (2 guests, 4 anchors, 8 a group live), as the receiver panel's
 * GiftListSource lists them; empty while the panel holds no receiver lists.
 */
fun getLinkedUsers(mode: Int): List<User> =
    (panelState("GiftReceiverViewModel") as? GiftListSource)?.buildList(mode)?.userList ?: emptyList()

/** Whether the receiver panel shows the anchor as its receiver while the anchor is offline. */
fun isReceiverDisconnected(): Boolean =
    (panelState("GiftReceiverViewModel") as? GiftListSource.AnchorSource)?.anchorOnline == false

fun hasTabFlag(flag: Int): Boolean = getLinkedUsers(flag).isNotEmpty()

fun getReceiverUserList(): List<User> =
    (getLinkedUsers(2) + getLinkedUsers(4)).distinctBy { it.id }

fun isSendToOfficialChannel(ttlGiftType: Int): Boolean = ttlGiftType in 1..5

/** The room's data center, as the receiver panel (GiftReceiverViewModel) holds it; null while no panel exists. */
fun getDataCenter(): DataCenter? =
    (GiftViewModels.getGiftViewModel()?.giftViewModelMap2?.value?.get("GiftReceiverViewModel") as? GiftReceiverViewModel)?.dataCenter

/**
 * Whether sending gifts to the linked users of a receiver list type (1 link audience, 5 mic hosts,
 * 2 PK users, 3 linked anchors) is switched on; the guest switches come from the room's data
 * center, the anchor ones from the link settings, each on unless set off.
 */
fun isSendSwitchOn(type: Int): Boolean = when (type) {
    1 -> getDataCenter()?.get("data_big_party_support_send_gift_to_linker", true) ?: true
    5 -> getDataCenter()?.get("data_audio_chat_support_send_gift_to_linker", true) ?: true
    2 -> LiveSettingKeys2.PK_SUPPORT_SEND_GIFT_TO_LINKER.value != false
    3 -> LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.value != false
    else -> true
}

/**
 * The send scene as flags: 1 in a single-anchor room (no link mode lists users, the type the prop
 * list is loaded with), else the link modes (2, 4, 8) that list users, or-ed together.
 */
fun getSendGiftFlags(): Int {
    val modes = listOf(2, 4, 8).filter { hasTabFlag(it) }.fold(0) { acc, mode -> acc or mode }
    return if (modes == 0) 1 else modes
}

/** The page type of the selected tab, or null while no tab is selected. */
fun getSelectedPageId(): Int? = getCurrentTabIndex().takeIf { it >= 0 }

/** The list panel's state (sync states while the gift list loads), or null while no panel exists. */
fun getGiftListState(): PanelState? = panelState("GiftListViewModel")

/** The items of one page type in group order, as the list panel's sync state holds them; empty before the first sync. */
fun getGiftPageItems(pageType: Int): List<ItemBase<*>> =
    (getGiftListState() as? GiftPanelState.SyncState)?.getPanel()
        ?.entries?.firstOrNull { it.key.pageType == pageType }
        ?.value?.toSortedMap()?.values?.flatten() ?: emptyList()

/** The items of every synced page, one list per page. */
fun getGiftPageGroups(): List<List<ItemBase<*>>> = getGiftPages().map { getGiftPageItems(it.pageType) }

/** The items of the selected tab's page. */
fun getCurrentPageGifts(): List<ItemBase<*>> = getGiftPageItems(getCurrentTabIndex())

fun getRelatedGiftItem(): ItemBase<*>? {
    val related = SubscribeGiftUtils.findRelatedGift(getCurrentGiftItem()?.data as? GiftInfo) ?: return null
    return getGiftPageGroups().flatten().firstOrNull { it.id == related.giftId } ?: GiftItem(related)
}

/** For each synced page, the position of each gift id among its items. */
val challengeGiftPositionMap: Map<GiftPage, LongSparseArray<Int>>
    get() = getGiftPages().associateWith { page ->
        LongSparseArray<Int>().apply {
            getGiftPageItems(page.pageType).forEachIndexed { index, item -> put(item.getId(), index) }
        }
    }

/** Fetches the extra info of the given gifts through the list panel and merges it into the panel's state. */
fun fetchGiftExtraInfos(giftIds: List<Long>) {
    val listViewModel = GiftViewModels.getGiftViewModel()?.giftViewModelMap2?.value?.get("GiftExtraViewModel") as? GiftListViewModel ?: return
    listViewModel.fetchGiftExtras(giftIds) { listViewModel.mergeGiftExtras(it) }
}
