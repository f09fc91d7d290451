/*
 * Turns a contributor-rank API response into a KtvHotMessage and posts it to the presenter's
 * messageLiveData, giving observers the current song's hot value and level.
 */
package app.ktv.challenge.view

import app.ktv.model.KtvUserSongContributorRankResponse
import app.live.message.KtvHotMessage
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusPostConsumer<T>(private val viewModel: KtvRoomPresenter) :
    Consumer<ApiResponse3<*>> {
    override fun accept(response: ApiResponse3<*>) {
        if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 79389).isSupported) {
            // postValue hands the message to LiveData for main-thread delivery, so this consumer
            // may run on any thread.
            viewModel.messageLiveData.postValue(KtvHotMessage().apply {
                // Null data gives hot 0 and level 0, and curSongLevel is narrowed with toInt.
                hot = (response.data as KtvUserSongContributorRankResponse?)?.curSongHot ?: 0L
                hotLevel =
                    (response.data as KtvUserSongContributorRankResponse?)?.curSongLevel?.toInt()
                        ?: 0
                // The status is always -1 for messages built here.
                hotStatus = -1
            })
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
