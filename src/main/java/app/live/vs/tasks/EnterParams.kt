/*
 * Reads a VS room's entry arguments from a Bundle into fields, each with a default when its key is
 * missing. Initializers run top to bottom, so the last init block sees the top-level values and
 * fills an empty requestId, logPb, userFrom or mergeRecommend from the nested enter-live extra
 * bundle. That block also flags entries that carry an item. resolveEnterMerge builds the
 * enter_from_merge value on demand.
 */
package app.live.vs.tasks

import android.os.Bundle
import android.text.TextUtils
import app.live.analytics2.DistributeSourceInfo
import app.live.room.getEnterLiveExtra
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.stats.StatsHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util.BundleExtras
import live.vs.room.task.SessionArgs

class EnterParams(args: Bundle) {
    var enterType: String? = args.getString("live.intent.extra.ENTER_TYPE", "click")

    var liveSource: String? = args.getString("live.intent.extra.ENTER_LIVE_SOURCE", "")

    var mergeRecommend: String? = args.getString("enter_from_merge_recommend")

    var enterMerge: String? = args.getString("enter_from_merge")

    /**
     * An empty or missing top-level value falls back to the same key in the enter-live extra
     * bundle, and is null when that bundle is absent.
     */
    var enterAdType: String? = if (TextUtils.isEmpty(args.getString("enter_from_ad_type"))) {
        args.getEnterLiveExtra()?.getString("enter_from_ad_type")
    } else {
        args.getString("enter_from_ad_type")
    }

    var enterMethod: String? = args.getString("enter_method")

    var actionType: String? = args.getString("action_type")

    /**
     * The enter_from_merge that an ad entry from a feed page reports instead of [enterMerge].
     */
    var adEnterFromMerge: String? = args.getString("ad_enter_from_merge")

    var sourceExtra: String? = args.getString("live.intent.extra.SOURCE_EXTRA")

    init {
        args.getLong("enter_from_user_id", 0L)
    }

    var requestId: String? = args.getString("live.intent.extra.REQUEST_ID", null)

    var logPb: String? = args.getString("live.intent.extra.LOG_PB", null)

    var userFrom: Long = args.getLong("live.intent.extra.USER_FROM", 0L)

    var linkerMap: String? = args.getString("extra_live_room_linker_map", null)

    init {
        args.getBoolean("live.intent.extra.IS_LOYAL_AUDIENCE", false)
    }

    var jumpToEpisode: Boolean = args.getBoolean("live.intent.extra.VS_JUMP_TO_EPISODE_FROM_EPISODE", false)

    /**
     * Built from the same Bundle; the item check in the last init block may overwrite its
     * enterType.
     */
    var vsEnterData: SessionArgs = SessionArgs(args)

    var startPlayPosition: Long = args.getLong("live.intent.extra.VS_START_PLAY_POSITION", -1L)

    var startHighlightPosition: Long = args.getLong("live.intent.extra.VS_START_HIGHLIGHT_POSITION", -1L)

    val startPositionFirst: Boolean = args.getBoolean("live.intent.extra.VS_START_POSITION_FIRST", true)

    val startPlayDescription: String = args.getString("live.intent.extra.VS_START_PLAY_DESCRIPTION", "") ?: ""

    val highlightStandard: Boolean = args.getBoolean("live.intent.extra.VS_START_HIGHLIGHT_STANDARD", false)

    init {
        args.getString("share_user_id")?.toLongOrNull()
        args.getInt("live.intent.extra.SCENARIO", 0)
    }

    var extraBundle: Bundle? = args.getEnterLiveExtra()

    var fromNotification: Boolean = args.getBoolean("from_notification", false)
        private set

    /**
     * Turns true only when the Bundle has a video model, an item id above 0 and an item type other
     * than -1.
     */
    var enterWithItem: Boolean = false
        private set

    /**
     * Must follow the initializers above: before they run, requestId, logPb, userFrom,
     * mergeRecommend and extraBundle still hold null or 0.
     */
    init {
        if (TextUtils.isEmpty(requestId)) {
            requestId = extraBundle?.getString("live.intent.extra.REQUEST_ID")
                ?: extraBundle?.getString("request_id", "")
        }
        if (TextUtils.isEmpty(logPb)) {
            logPb = extraBundle?.getString("live.intent.extra.LOG_PB")
                ?: extraBundle?.getString("log_pb", "")
        }
        // Example: userFrom 0 with USER_FROM 7 in the extra bundle gives 7; a missing extra bundle
        // leaves 0.
        if (userFrom == 0L) {
            userFrom = extraBundle?.getLong("live.intent.extra.USER_FROM", 0L) ?: 0L
        }
        // Only a null is replaced here; an empty string is kept, unlike the isEmpty checks above.
        if (mergeRecommend == null) {
            mergeRecommend = extraBundle?.getString("enter_from_merge_recommend", "")
        }

        // 判断是否是从 item 进入的
        if (args.getString("live.intent.extra.VIDEO_MODEL") != null && args.getLong("live.intent.extra.ITEM_ID", 0L) > 0L
            && args.getInt("live.intent.extra.ITEM_TYPE", -1) != -1) {
            val extraVsEnterType = args.getString("live.intent.extra.EXTRA_VS_ENTER_TYPE", "")
            // episode_data is forced only when neither the top-level Bundle nor the nested
            // enter-live extra names a VS enter type.
            if (extraVsEnterType.isNullOrEmpty() && BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("live.intent.extra.EXTRA_VS_ENTER_TYPE", "").isNullOrEmpty()) {
                vsEnterData.enterType = "episode_data"
            }
            enterWithItem = true
        }
    }

    /**
     * Example: enterMerge "feed" with enterMethod "slide" gives "feed-slide", and a blank method
     * gives "feed". A blank enterMerge reads enter_from_merge and enter_method from the tracker's
     * global params instead, or returns "" when that filter is not a DistributeSourceInfo.
     */
    fun resolveEnterMerge(): String {
        // When the Robust proxy reports the call as supported, its result replaces this body.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 53346);

        if (result.isSupported) {
            return result.result as String;
        }
        return if (!enterMerge.isNullOrBlank()) {
            if (!enterMethod.isNullOrBlank()) {
                "${enterMerge}-${enterMethod}"
            } else {
                enterMerge!!
            }
        } else {
            // 未传入时从全局埋点参数中取
            val filter = EventTracker.getInstance().getFilter(EventParams::class.java)
            if (filter is DistributeSourceInfo) {
                val dataMap = filter.params
                val prevEnterFrom = dataMap["enter_from"] as String?
                val prevSource = dataMap["source"] as String?
                StatsHelper.flush()
                val prevEnterFromMerge = dataMap["enter_from_merge"] as String?
                val prevEnterMethod = dataMap["enter_method"] as String?
                "$prevEnterFromMerge-$prevEnterMethod"
            } else {
                ""
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
