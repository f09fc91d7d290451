/*
 * Reads the arguments a live room is opened with into one object of entry and tracking values, all
 * filled once during construction. Most values come straight from keys of the given Bundle. A few
 * (ad type, request id, log_pb, user-from, merge-recommend) fall back to the nested bundle from
 * getEnterLiveExtra when the top-level value is empty, zero or null. A SessionArgs is built from
 * the same Bundle, and the init block then changes its enterType and liveReason, so those session
 * values depend on the order of the init steps. getEnterFromTag later joins merge source and
 * method into one tag, or takes them from the tracker's filter when no merge source was passed.
 */
package live.room.enter

import android.os.Bundle
import android.text.TextUtils
import app.live.room.getEnterLiveExtra
import app.live.room.getPullStreamData
import app.live.analytics2.DistributeSourceInfo
import app.live.stats.EventTracker
import app.live.stats.StatsHelper
import live.search.params.EventParams
import live.util.BundleExtras
import live.vs.room.task.SessionArgs

/**
 * 定义类来保存直播间需要的参数数据
 */

class EnterParams(args: Bundle) {
    /**
     * 进入直播间的类型
     */
    var enterType: String?

    /**
     * 直播来源
     */
    var enterLiveSource: String?

    /**
     * 合并推荐信息
     */
    var enterFromMergeRecommend: String?

    /**
     * 合并信息
     */
    var enterFromMerge: String?

    /**
     * 广告类型
     */
    var enterFromAdType: String?

    /**
     * 进入方式
     */
    var enterMethod: String?

    /**
     * 外部来源信息
     */
    var sourceExtra: String?

    /**
     * 从哪个用户进入房间
     */
    var enterFromUserId: Long

    /**
     * 请求ID
     */
    var requestId: String?

    /**
     * 日志信息
     */
    var logPb: String?

    /**
     * 用户来源标识
     */
    var userFrom: Long

    /**
     * 链接映射信息
     */
    var linkerMap: String?

    /**
     * 是否为忠实观众
     */
    var isLoyalAudience: Boolean

    /**
     * 处理进入房间的schema URL
     */
    var enterRoomHandleSchema: String?

    /**
     * 进入直播间的会话信息
     */
    var calraVexInfo: SessionArgs

    /**
     * 标签ID
     */
    val tagId: String?

    /**
     * RenQiBao安全信息
     */
    val renQiBaoSecBuyerId: String?

    /**
     * DouPlus相关安全信息
     */
    val douPlusSecBuyerId: String?

    /**
     * 首次显示播放的来源
     */
    var firstShowPlayFrom: Int

    /**
     * 首次显示播放的位置
     */
    var firstShowPlayPosition: Long
    var itemType: Int
    val shareUserId: Long
    val scenario: Int
    var extraBundle: Bundle?
    var fromNotification: Boolean
    val linkUserId: String?
    val jointAnchorId: String?
    val jointAnchorFlag: String
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these are read
     * before init; missing keys give false or null.
     */
    val enterByUserId: Boolean = args.getBoolean("enter_by_user_id", false)
    val enterFromSub: String? = args.getString("enter_from_sub")
    val sourceType: String? = args.getString("source_type")
    val channel: String? = args.getString("channel")

    /** The enter source and the anchor id as the opener put them in the arguments; 0 means no anchor id. */
    @JvmField
    val enterFrom: String? = args.getString("enter_from")

    @JvmField
    val anchorId: Long = args.getLong("anchor_id", 0)

    /**
     * The plain reads come first because the fallbacks at the end of this block test the values
     * read here.
     */
    init {
        // Bundle.getString with a default returns "click" when the key is missing or holds null.
        this.enterType = args.getString(
            "live.intent.extra.ENTER_TYPE",
            "click"
        )
        this.enterLiveSource = args.getString("live.intent.extra.ENTER_LIVE_SOURCE", "")
        this.enterFromMergeRecommend = args.getString("enter_from_merge_recommend")
        this.enterFromMerge = args.getString("enter_from_merge")
        // A non-empty top-level ad type wins; otherwise the same key is read from the enter-live
        // extra, e.g. "" at top level and "x" nested gives "x", and both missing gives null.
        this.enterFromAdType = if (TextUtils.isEmpty(
                args.getString(
                    "enter_from_ad_type"
                )
            )
        ) {
            args.getEnterLiveExtra()?.getString("enter_from_ad_type")
        } else {
            args.getString("enter_from_ad_type")
        }
        this.enterMethod = args.getString("enter_method")
        this.sourceExtra = args.getString("live.intent.extra.SOURCE_EXTRA")
        this.enterFromUserId = args.getLong("enter_from_user_id", 0)
        this.requestId = args.getString("live.intent.extra.REQUEST_ID", null)
        this.logPb = args.getString("live.intent.extra.LOG_PB", null)
        this.userFrom = args.getLong("live.intent.extra.USER_FROM", 0)
        this.linkerMap = args.getString("extra_live_room_linker_map", null)
        this.isLoyalAudience = args.getBoolean("live.intent.extra.IS_LOYAL_AUDIENCE", false)
        this.enterRoomHandleSchema =
            args.getString("extra_live_enter_room_handle_schema")

        // Built from the same Bundle before the episode check and the liveReason step below, which
        // both write into it.
        this.calraVexInfo = SessionArgs(args)
        var tagId = args.getString("tag_id", null)
        this.tagId = tagId ?: args.getString("tag_id", null)
        this.renQiBaoSecBuyerId = args.getString("ren_qi_bao_sec_buyer_id", "")
        this.douPlusSecBuyerId = args.getString("dou_plus_sec_buyer_id", "")
        // -1 means no first-show source was passed; the position defaults to 0.
        this.firstShowPlayFrom = args.getInt("first_show_play_from", -1)
        this.firstShowPlayPosition = args.getLong("first_show_play_position", 0)
        // Defaults to 1 here, while the episode check below reads the same key with default -1 to
        // tell whether it was set at all.
        this.itemType = args.getInt("live.intent.extra.ITEM_TYPE", 1)

        // share_user_id arrives as a string; a missing or non-numeric value such as "abc" becomes
        // 0.
        this.shareUserId = args.getString("share_user_id")?.toLongOrNull() ?: 0L

        var scenarioValue = args.getInt("live.intent.extra.SCENARIO", 0);
        this.scenario = scenarioValue

        this.extraBundle = args.getEnterLiveExtra()

        this.fromNotification = args.getBoolean("from_notification", false)
        this.linkUserId = args.getString("link_user_id", null)
        this.jointAnchorId = args.getString("joint_anchor_id", null)
        // "1" when a non-empty joint anchor id was passed, "0" when it is missing, null or "".
        this.jointAnchorFlag =
            if (TextUtils.isEmpty(args.getString("joint_anchor_id", null))) "0" else "1"

        // An empty request id is taken from the extra bundle, trying the intent-style key first
        // and then "request_id"; with no extra bundle it becomes null, with neither key it becomes
        // "".
        if (TextUtils.isEmpty(requestId)) {
            this.requestId = extraBundle?.getString("live.intent.extra.REQUEST_ID")
                ?: extraBundle?.getString("request_id", "")
        }

        // Same two-key fallback as the request id, using "log_pb" as the second key.
        if (TextUtils.isEmpty(logPb)) {
            this.logPb = extraBundle?.getString("live.intent.extra.LOG_PB")
                ?: extraBundle?.getString("log_pb", "")
        }

        // 0 counts as unset; with no extra bundle or no key it stays 0.
        if (userFrom == 0L) {
            this.userFrom = extraBundle?.getLong("live.intent.extra.USER_FROM", 0)
                ?: 0L
        }

        // Only null triggers this fallback, unlike the emptiness checks above, so an explicit ""
        // passed at top level is kept.
        if (enterFromMergeRecommend == null) {
            enterFromMergeRecommend =
                extraBundle?.getString("enter_from_merge_recommend", "")
        }

        // The session becomes "episode_data" only when pull-stream data exists, ITEM_ID is
        // positive, ITEM_TYPE is present, and EXTRA_VS_ENTER_TYPE is empty both at top level and
        // in the nested enter-live extra; otherwise SessionArgs keeps its own enterType.
        if (args.getPullStreamData() != null) {
            if (args.getLong("live.intent.extra.ITEM_ID", 0L) > 0 &&
                args.getInt(
                    "live.intent.extra.ITEM_TYPE",
                    -1
                ) != -1 && TextUtils.isEmpty(
                    args.getString(
                        "live.intent.extra.EXTRA_VS_ENTER_TYPE",
                        ""
                    )
                )
            ) {
                val extraEnterLiveExtra = BundleExtras.getNestedBundle(
                    args, "live.intent.extra.ENTER_LIVE_EXTRA"
                )
                if (TextUtils.isEmpty(
                        extraEnterLiveExtra?.getString(
                            "live.intent.extra.EXTRA_VS_ENTER_TYPE",
                            ""
                        )
                    )
                ) {
                    calraVexInfo.enterType = "episode_data"
                }
            }
        }

        // Runs on every construction: with no extra bundle liveReason is set to null, and a
        // missing key gives "".
        calraVexInfo.liveReason = extraBundle?.getString("live_reason", "")
    }


    /**
     * With a non-blank enterFromMerge it returns "merge" or "merge-method", e.g. "feed" and
     * "click" give "feed-click"; otherwise it reads the same keys from the tracker's EventParams
     * filter, and returns "" when that filter is not a DistributeSourceInfo.
     */
    fun getEnterFromTag(): String {
        return if (enterFromMerge != null && enterFromMerge!!.isNotBlank()) {
            if (enterMethod == null || enterMethod!!.isBlank()) {
                "$enterFromMerge"
            } else {
                "$enterFromMerge-$enterMethod"
            }
        } else {
            (EventTracker.getInstance().getFilter(EventParams::class.java) as? DistributeSourceInfo)?.let { filter ->
                val enterFrom = filter.params["enter_from"] as? String
                val source = filter.params["source"] as? String
                StatsHelper.flush()
                // A missing merge source in the filter becomes "", so a filter holding only the
                // method "click" yields "-click".
                val enterFromMerge = filter.params["enter_from_merge"] as? String ?: ""
                val enterMethod = filter.params["enter_method"] as? String
                if (enterMethod.isNullOrBlank()) enterFromMerge else "$enterFromMerge-$enterMethod"
            } ?: ""
        }
    }
}
