/*
 * Reads a session's entry arguments from a Bundle once, when the object is built. Top-level string
 * keys fall back to an empty string and numeric keys fall back to -1 or 0. Entry and tracking
 * fields come from a nested bundle fetched through BundleExtras.getNestedBundle. Only enterType,
 * liveReason and cameraId are var, so they are the only properties that can change after
 * construction.
 */
package live.vs.room.task

import android.os.Bundle
import live.util.BundleExtras

class SessionArgs(args: Bundle) {
    val fromEpisodeId: String = args.getString("live.intent.extra.VS_FROM_EPISODE_ID", "")
    val fromModuleName: String = args.getString("live.intent.extra.VS_FROM_MODULE_NAME", "")
    val extensionType: String = args.getString("live.intent.extra.VS_EXTENSION_TYPE", "")
    /**
     * Yields -1 when the key is absent or does not hold a Long; autoFromFirstShow does the same
     * for an Int.
     */
    val showWatchRecord = args.getLong("live.intent.extra.VS_SHOW_WATCH_RECORD", -1)
    val hasChaseRecord = args.getString("live.intent.extra.VS_HAS_CHASE_RECORD", "")
    val autoFromFirstShow = args.getInt("live.intent.extra.VS_AUTO_FROM_FIRST_SHOW", -1)
    /**
     * Each nested field looks up the enter-extra bundle again; if that bundle is missing, the safe
     * call gives null and the elvis turns it into an empty string.
     */
    val previousPage = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("previous_page", "") ?: ""

    // 其他人主页
    val othersHomepageUid = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("live.intent.extra.VS_FROM_OTHERS_HOMEPAGE_UID", "") ?: ""

    val formatCenterPosition = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("format_center_position", "") ?: ""
    val fromAdType = args.getString("enter_from_ad_type", "")

    // Feed position and tracking fields of the entry, also carried in the nested enter-extra bundle.
    val enterPosition = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("enter_position", "") ?: ""
    val previousPageType = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("previous_page_type", "") ?: ""
    val enterExtra = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("enter_extra", "") ?: ""
    val trackExtra = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("track_extra", "") ?: ""
    val enterSeq = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("enter_seq", "") ?: ""
    val groupId = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("group_id", "") ?: ""
    val imprId = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("impr_id", "") ?: ""
    val bizSource = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("biz_source", "") ?: ""

    /**
     * A top-level enter type takes priority over the nested one, and the null default only tests
     * whether the key is present. For example, with no top-level key and "push" in the nested
     * bundle, the result is "push"; with the key at neither level, it is "default".
     */
    var enterType: String = if (args.getString("live.intent.extra.EXTRA_VS_ENTER_TYPE", null) != null) {
        args.getString("live.intent.extra.EXTRA_VS_ENTER_TYPE", "default")
    } else {
        BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("live.intent.extra.EXTRA_VS_ENTER_TYPE", "default") ?: "default"
    }
    var liveReason = args.getString("live_reason", "")

    val drawerOrder = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("new_vs_drawer_order", "") ?: ""
    val drawerPage = BundleExtras.getNestedBundle(args, "live.intent.extra.ENTER_LIVE_EXTRA")?.getString("drawer_page", "") ?: ""

    /**
     * Defaults to 0, unlike the -1 used for the other numeric fields.
     */
    var cameraId = args.getLong("live.intent.extra.EXTRA_VS_CAMERA_ID", 0)
}
