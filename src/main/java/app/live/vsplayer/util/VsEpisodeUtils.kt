/*
 * Helpers for deciding how the VS player was entered and for filling in episode data.
 * putEpisodeInBundle fills a missing serialized episode from the season album data found through
 * the DataCenter. isDownloadListEntry and isExcludedEntry classify an (enterFrom, enterMethod)
 * pair, the latter against the excludedEntries patterns.
 */
package app.live.vsplayer.util

import android.os.Bundle
import app.live.room.VsPlayerContext
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import live.base.robust.JsonUtils

/**
 * Patterns checked by isExcludedEntry: a plain entry must equal enterFrom + "_" + enterMethod, a
 * trailing "*" matches a prefix of enterFrom, and a leading "*" matches a suffix of enterMethod.
 */
val excludedEntries = listOf(
    "personal_homepage_collection_video",
    "*bottom_bar",
    "others_homepage_vs_key_point",
    "others_homepage_vs_continue_watch",
    "other_profile_personal_info_vs_continue_watch",
    "personal_homepage_collection_video",
    "personal_homepage_wallet_bill",
    "scan_from",
    "message_inner_message",
    "challenge_vs_guide_module",
    "push_push",
    "share_alert*"
)

private fun Bundle.getItemType(): Int = getInt("live.intent.extra.ITEM_TYPE", -1)

/**
 * 为剧集信息塞值
 */
fun putEpisodeInBundle(dataCenter: DataCenter, bundle: Bundle) {
    val itemType = bundle.getItemType()
    // Only item type 16 is handled, and an episode string already in the bundle is kept as it is.
    if (itemType == 16) {
        val extraExtra: String = bundle.getString("live.intent.extra.VS_EPISODE", "")
        if (extraExtra.length <= 0) {
            val itemId = bundle.getLong("live.intent.extra.ITEM_ID", 0L)
            val vsViewModel = VsPlayerContext.findByCenter(dataCenter)
            val seasonAlbumTabCell = vsViewModel?.seasonAlbumTab

            // The first episode whose id equals ITEM_ID wins, and regular episodes are searched
            // before specialEpisodes; a missing ITEM_ID reads as 0.
            var episode = seasonAlbumTabCell?.value?.episodes?.run {
                filter { it.episode?.id == itemId }.takeIf { it.isNotEmpty() }?.let { it[0] }
            }
            if (episode == null) {
                episode = seasonAlbumTabCell?.value?.specialEpisodes?.run {
                    filter { it.episode?.id == itemId }.takeIf { it.isNotEmpty() }?.let { it[0] }
                }
            }
            // When no match is found, the bundle is left without an episode string.
            if (episode?.episode != null) {
                bundle.putString(
                    "live.intent.extra.VS_EPISODE",
                    JsonUtils.getGson().toJson(episode?.episode, Episode::class.java)
                )
            }
        }
    }
}

fun isDownloadListEntry(enterFrom: String?, enterMethod: String?): Boolean {
    return enterFrom != null &&
        enterMethod != null &&
        enterFrom == "personal_homepage" &&
        enterMethod == "my_download_list"
}

fun isExcludedEntry(enterFrom: String?, enterMethod: String?): Boolean {
    return if (enterFrom != null && enterMethod != null) {
        // For example, enterFrom "share_alert_panel" matches "share_alert*" whatever the method,
        // and enterMethod "home_bottom_bar" matches "*bottom_bar".
        for (entry in excludedEntries) {
            // 支持完整匹配，以及 "*" 结尾或开头的通配
            if (entry == "${enterFrom}_$enterMethod" ||
                (entry.endsWith("*") && enterFrom.startsWith(entry.removeSuffix("*"))) ||
                (entry.startsWith("*") && enterMethod.endsWith(entry.removePrefix("*")))
            ) {
                return true
            }
        }
        false
    } else {
        false
    }
}
