/*
 * Receives the first-page response from TrendListBuilder.loadLiveHistory, stores it on the builder
 * and rebuilds the whole item list with append false. Before building, it tracks the notification
 * prompt when pushStatus is non-zero and the anchor notification setting is on. The
 * LIVE_DYNAMIC_HISTORY_V2 setting then picks buildListWithHistory or buildList, and the rebuilt
 * list goes to onResult.
 */
package app.dorradex.feed

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.notification.NotificationDialogHelper
import live.util2.LiveUtils
import app.dynamic.model.LiveReplayInfo

class TrendLoadConsumer(
    val builder: TrendListBuilder,
    val anchorId: Long,
    val callback: TrendListBuilder.TrendCallback
) : Consumer<Any> {

    override fun accept(value: Any) {
        val response = value as ApiResponse<LiveReplayInfo>
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 57410).isSupported) return
        // A null data field makes this cast throw before any builder state changes.
        val replay = response.data as LiveReplayInfo
        builder.data = replay
        builder.isFollowing = replay.hasMore

        if (replay.pushStatus.toInt() != 0) {
            val settingsEnabled: Boolean = LiveUtils.getSettingValue(
                LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION,
                "LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION",
                "LiveSettingKeys.LIVE_ANCHOR_NOTIFICATION.value"
            )
            if (settingsEnabled) {
                // anchorNotified is false on the first tracked load and true on every later one,
                // because it is set right after this call.
                NotificationDialogHelper.trackShow(
                    replay.pushStatus,
                    anchorId,
                    "others_homepage",
                    builder.anchorNotified
                )
                builder.anchorNotified = true
            }
        }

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
                false,
                replay.hideAllHistory
            )
        } else {
            TrendListBuilder.buildList(builder, anchorId, builder.isAnchor, builder.data, false)
        }
        // builder.data was just set, so hasMore here comes from this response.
        callback.onResult(builder.items, builder.data?.hasMore ?: false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
