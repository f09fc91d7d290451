/*
 * Takes a weekly hot-rank API response and posts the rank it carries to the presenter's
 * hotScoreLiveData, unless a Robust patch redirect takes over the call first.
 */
package app.ktv.challenge.view

import app.ktv.model.KtvUserWeeklyHotRankResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 收到周爆点榜结果后，把排名投递到 [KtvRoomPresenter.hotScoreLiveData]。
 */
internal class SingSinkConsumer constructor(private val sink: KtvRoomPresenter) :
    Consumer<ApiResponse3<KtvUserWeeklyHotRankResponse>> {

    override fun accept(
        newApiResponse: ApiResponse3<KtvUserWeeklyHotRankResponse>
    ) {
        // If a patch redirect reports the call as supported, the patched code has handled it and
        // nothing is posted here.
        if (PatchProxy.proxy(
                arrayOf<Any>(newApiResponse),
                this,
                changeQuickRedirect,
                false,
                79385
            ).isSupported
        ) {
            return
        }
        // A response whose data is null posts nothing, so hotScoreLiveData keeps its last rank.
        newApiResponse.data?.let { weeklyRankList ->
            sink.hotScoreLiveData.postValue(weeklyRankList.rank)
        }

    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
