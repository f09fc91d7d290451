/*
 * Receives a later page from TrendListBuilder.refresh, replaces the builder's stored response and
 * appends that page's sessions to the existing items with append true. The LIVE_DYNAMIC_HISTORY_V2
 * setting picks buildListWithHistory, which also applies hideAllHistory as the folded flag, or
 * buildList. The two layouts strip different footer types from the tail, so the setting has to
 * match the one used for the first page. The callback then receives the list through onResultAt
 * with offset 0.
 */
package app.dorradex.feed

import com.bytedance.android.live.network.response.ApiResponse
import app.dynamic.model.LiveReplayInfo
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class TrendHistoryConsumer(
    val builder: TrendListBuilder,
    val anchorId: Long,
    val callback: TrendListBuilder.TrendCallback
) : Consumer<Any> {

    override fun accept(value: Any) {
        val response = value as ApiResponse<LiveReplayInfo>
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 57412).isSupported) return
        val replay = response.data as LiveReplayInfo
        // Overwriting data moves refresh's maxTime cursor on to this page.
        builder.data = replay
        builder.isFollowing = replay.hasMore

        if (LiveUtils.getSettingValue<Boolean>(
                LiveSettingKeys.LIVE_DYNAMIC_HISTORY_V2,
                "LiveSettingKeys.LIVE_DYNAMIC_HISTORY_V2",
                "LiveSettingKeys.LIVE_DYNAMIC_HISTORY_V2.value"
            )
        ) {
            TrendListBuilder.buildListWithHistory(
                builder,
                anchorId,
                builder.isAnchor,
                builder.data,
                true,
                replay.hideAllHistory
            )
        } else {
            TrendListBuilder.buildList(builder, anchorId, builder.isAnchor, builder.data, true)
        }
        callback.onResultAt(builder.items, 0, builder.data?.hasMore ?: false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
