/*
 * Supplies gift receiver lists to the gift panel as a panel state. Only CurrentSource holds data,
 * a map from gift type to receiver list; AnchorSource reports no items and gets empty lists.
 * buildList derives the list for a panel type by combining per-type lists from getList. getList
 * returns a stored list only for types that isSendToOfficialChannel accepts.
 */
package app.live.gift.sort

import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.GiftPanelState.GiftReceiverListData
import app.gift.helper.isSendToOfficialChannel
import com.bytedance.android.live.base.model.user.User

sealed class GiftListSource : GiftPanelState.PanelState {
    class AnchorSource(
        val anchor: User,
        val anchorOnline: Boolean,
    ) : GiftListSource()

    class CurrentSource(
        val currentUser: User,
        val defaultUser: User,
        val currentListMap: Map<Int, GiftReceiverListData>,
    ) : GiftListSource()

    fun hasItems(ttlGiftType: Int): Boolean {
        return if (this is CurrentSource) {
            // Checks the list derived by buildList, not the raw map entry; hasCachedItems checks
            // the map directly.
            buildList(ttlGiftType).userList.isNotEmpty()
        } else {
            false
        }
    }

    fun hasCachedItems(giftType: Int): Boolean =
        if (this is CurrentSource) {
            // A missing map entry falls back to a new empty list, so the result is false.
            this.currentListMap[giftType]?.userList?.isNotEmpty()
                ?: GiftReceiverListData(arrayListOf(), null)
                    .userList.isNotEmpty()
        } else false

    fun getList(ttlGiftType: Int): GiftReceiverListData {
        return if (this is CurrentSource) {
            if (isSendToOfficialChannel(ttlGiftType)) {
                this.currentListMap[ttlGiftType]
                    ?: GiftReceiverListData(arrayListOf(), null)
            } else {
                GiftReceiverListData(arrayListOf(), null)
            }
        } else GiftReceiverListData(arrayListOf(), null)
    }

    /**
     * 根据礼物类型构建用户列表
     * @param ttlGiftType 礼物类型
     * @return 包含用户列表的数据
     */
    fun buildList(ttlGiftType: Int): GiftReceiverListData {
        return when (ttlGiftType) {
            2 -> {
                val generalList = mutableListOf<User>()
                generalList.addAll(getList(1).userList)
                generalList.addAll(getList(5).userList)
                // Users with ids 1, 2 from type 1 and ids 2, 3 from type 5 give ids 1, 2, 3.
                // distinctBy keeps the first occurrence, so entries from type 1 win.
                GiftReceiverListData(generalList.distinctBy { it.id }, null)
            }
            4 -> {
                val activityList = mutableListOf<User>()
                activityList.addAll(getList(2).userList)
                activityList.addAll(getList(3).userList)
                GiftReceiverListData(activityList.distinctBy { it.id }, null)
            }
            // Type 8 passes the users and groupShowInfo of type 4 through unchanged.
            8 -> {
                GiftReceiverListData(
                    getList(4).userList,
                    getList(4).groupShowInfo
                )
            }
            else -> GiftReceiverListData(arrayListOf(), null)
        }
    }
}
