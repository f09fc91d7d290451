/*
 * Handles a group-member response for KtvGroupListDialog. It finds the entry for the presenter's
 * groupId, shows its count in the title, hands its users to the list adapter and reports a show
 * event.
 */
package app.ktv.groupdialog

import app.ktv.model.InGroupInfoResponse
import app.ktv.music.list.GroupUserAdapter
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.functions.Consumer

class GroupListConsumer(private val presenter: KtvGroupListDialog) : Consumer<ApiResponse<Any>> {
    override fun accept(userInfoResponse: ApiResponse<Any>) {
        // The method exits here if the response has no data or no entry for this groupId. In that
        // case the title, list and event are all skipped.
        val data = (userInfoResponse.data as InGroupInfoResponse?)?.groupDataMap?.get(
            presenter.groupId
        ) ?: return
        val title = presenter.context?.getString(
            R.string.garvinia_ktv_group_list_title,
            data.count
        )
        if (title != null) {
            presenter.titleView?.text = title
        }

        val users = data.groupUsers
        if (users != null) {
            (presenter.groupList?.adapter as? GroupUserAdapter)?.updateData(users)
        }

        KtvLogger.instance.reportLiveEvent(
            "livesdk_live_show",
            mapOf(
                "enter_from_merge" to "chat",
                "enter_method" to "ktv_fiend_live_link"
            )
        )
    }
}
