/*
 * Keeps the followed-anchor list as one flat list in two sections. The first section is the
 * receive-all header followed by anchors whose push status is 1. The second is the close header
 * followed by anchors whose push status is 3. Loaded pages enter through addPushItem and
 * addCloseItem, and dialog results enter through onPushChanged, which moves an anchor between the
 * sections. Insert positions are derived from pushOnCount and closeCount, so anchorList, anchorMap
 * and both counters must change together.
 */
package live.notification

import app.live.notification.setting.NotificationSettingDialog
import live.notification.model.LiveUser
import live.notification.model.UserListResponse
import live.title.TitleItem
import live.title.TitleItemBase

/**
 * 处理业务逻辑
 */
class AnchorNotifyPresenter : NotificationSettingDialog.Listener {
    // 已关注列表
    val anchorList = ArrayList<TitleItemBase>()
    // userId -> item
    val anchorMap = HashMap<Long, TitleItemBase>()
    /**
     * Set by FollowSettingPresenter's init; while it is null, list changes happen without any
     * callback.
     */
    var listener: AnchorListCallback? = null
    var lastResponse: UserListResponse? = null
    // 每页大小
    val pageSize = 30
    // 返回页
    var responseCount = 0
    // 是否有下一页
    var hasMore = false
    // 接收开播通知的数量
    var pushOnCount = 0
    // 关闭通知的数量
    var closeCount = 0

    // 接收全部开播
    val receiveAllHeader = TitleItem("接收全部开播通知")
    // 关闭通知
    val closeHeader = TitleItem("关闭通知")

    /**
     * 开播通知设置成功后,移动到对应的列表
     */
    override fun onPushChanged(anchorId: Long, pushStatus: Long) {
        // Unknown ids return here without notifying the listener, including anchors removed
        // earlier by a change to a status other than 1 or 3.
        val item = anchorMap[anchorId] ?: return
        if (item is LiveUser) {
            if (item.followInfo?.pushStatus == pushStatus) {
                return
            }

            // 接收开播通知
            if (item.followInfo?.pushStatus == 1L) {
                removePushItem(item)
            // 关闭通知
            } else if (item.followInfo?.pushStatus == 3L) {
                removeCloseItem(item)
            }

            // A status other than 1 or 3 leaves the anchor out of both sections and out of
            // anchorMap.
            item.followInfo?.pushStatus = pushStatus

            // 拉到最前
            if (pushStatus == 1L) {
                addPushItem(item, true)
            } else if (pushStatus == 3L) {
                addCloseItem(item, true)
            }

            // 清空了，当做未设置
            if (anchorList.size == 0) {
                NotificationSettingStore.setEnabled(false)
            }
        }

        // 回调
        listener?.onListUpdated(anchorList, hasMore)
    }

    override fun onCancel() {

    }

    fun addPushItem(user: LiveUser, head: Boolean) {
        // 添加头部
        if (pushOnCount == 0) {
            // With an empty push section both inserts go to index 0, so the result is
            // [receiveAllHeader, user, ...].
            anchorList.add(0, user)
            anchorList.add(0, receiveAllHeader)
            // 添加到最前
        } else if (head) {
            anchorList.add(1, user)
            // 添加到最后
        } else {
            // Index 1 + pushOnCount is just past the section's last anchor: with pushOnCount 2,
            // [header, a, b, ...] gets the user at index 3.
            anchorList.add(1 + pushOnCount, user)
        }
        anchorMap[user.userId ?: 0L] = user
        pushOnCount++
    }

    private fun removePushItem(user: LiveUser) {
        anchorList.remove(user)
        anchorMap.remove(user.userId)
        pushOnCount--
        if (pushOnCount == 0) {
            anchorList.remove(receiveAllHeader)
        }
    }

    /**
     * 添加到关闭
     */
    fun addCloseItem(item: LiveUser, head: Boolean) {
        if (closeCount == 0) {
            // Appending works because the push section always sits at the front, so the close
            // header lands after it.
            anchorList.add(closeHeader)
        }
        // 添加到最前
        if (head) {
            // Example: with pushOnCount 2 the list is [header, a, b, closeHeader, ...], so 1 + 2 +
            // 1 puts the anchor at index 4; with pushOnCount 0 it lands at index 1.
            var insertPosition = 1 + pushOnCount
            // 有接收开播通知的分组时，跳过其标题
            if (pushOnCount > 0) {
                insertPosition++
            }
            anchorList.add(insertPosition, item)

            // 添加到最后
        } else {
            anchorList.add(item)
        }
        anchorMap[item.userId ?: 0L] = item
        closeCount++
    }

    private fun removeCloseItem(user: LiveUser) {
        anchorList.remove(user)
        anchorMap.remove(user.userId)
        closeCount--
        if (closeCount == 0) {
            anchorList.remove(closeHeader)
        }
    }

    interface AnchorListCallback {

        fun onListLoaded(list: List<TitleItemBase>, hasMore: Boolean, hasResponse: Boolean)

        fun onListUpdated(list: List<TitleItemBase>, hasMore: Boolean)
    }
}
