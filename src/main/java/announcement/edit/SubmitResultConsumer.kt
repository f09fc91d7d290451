/*
 * Handles a submit response. It clears the view model's invalid flag, posts pending true, marks
 * the current fetch state as refreshing and logs the submit event. It also posts the server's
 * message as a toast when that message is not empty.
 */
package announcement.edit

import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdk.announcement.AnnouncementApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class SubmitResultConsumer<T>(
        private val viewModel: AnnouncementViewModel,
        private val cycleDays: MutableList<*>,
        private val announcement: AnnouncementInfo)
    : Consumer<Any?> {
    override fun accept(t: Any?) {
        val result = t as ApiResponse<*>?
        if (!PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 34553).isSupported) {
            viewModel.invalidInfo  = false
            viewModel.pending.postValue(true)
            // The current FetchState is changed in place without being posted, so observers see
            // refreshing only on a later post.
            viewModel.fetchState.value?.refreshing = true
            // is_cycle is 1 when any cycle day was chosen; the time text comes from the submitted
            // announcement and the page and live type come from the view model.
            AnnouncementAnalytics.trackEditorSubmit(viewModel.requestPage, cycleDays.isNotEmpty(), announcement.scheduledTimeText, viewModel.liveType)
            val response = result!!.data as AnnouncementApi.ResponseWithMsg
            // An empty message posts no toast and writes no log.
            if (response.message.isNotEmpty()) {
                viewModel.submitMessage.postValue(AnnouncementViewModel.ToastMessage(response.message))
                LogUtils.debug("announcement", "announce submit success : " + response.message)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
