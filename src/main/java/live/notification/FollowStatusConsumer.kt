/*
 * Handles a successful page. It records the paging state on AnchorNotifyPresenter, merges the new
 * anchors into their sections, then notifies the listener even when the page has no users.
 */
package live.notification

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer
import live.notification.model.UserListResponse

/**
 * 关注列表请求成功后刷新数据
 */
class FollowStatusConsumer(presenter: AnchorNotifyPresenter) : Consumer<Any> {
    val presenter: AnchorNotifyPresenter

    init {
        this.presenter = presenter
    }
    override fun accept(t: Any) {
        val anchorMap = (t as ApiResponse3<UserListResponse>)
        handleResponse(anchorMap.data)
    }

    private fun handleResponse(response: UserListResponse?) {
        // Throws if the response carries no data, before any presenter state changes.
        presenter.hasMore = response!!.hasMore
        presenter.lastResponse = response
        // The next loadFollowStatus call sends this incremented count.
        presenter.responseCount++

        // 处理数据
        if (response.users != null) {
            handleUserList(response)
        }

        // 回调
        presenter.listener?.onListUpdated(presenter.anchorList, response.hasMore)
    }

    private fun handleUserList(response: UserListResponse?) {
        response?.users?.forEach { user ->
            // 已经存在的不添加
            if (presenter.anchorMap[user.userId ?: 0L] != null) {
                return@forEach
            }
            val pushStatus = user.followInfo?.pushStatus
            if (pushStatus == 1L) {
                // Page items go to the end of their section; users whose status is neither 1 nor 3
                // are not shown.
                presenter.addPushItem(user, false)
            } else if (pushStatus == 3L) {
                presenter.addCloseItem(user, false)
            }
        }
    }
}
