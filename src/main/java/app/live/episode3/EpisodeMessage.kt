/*
 * Holds an episode message's room, content and kind. Its index, flowTime, label and episodeInfo
 * stay null until assigned after construction.
 */
package app.live.episode3

import com.meituan.robust.ChangeQuickRedirect

class EpisodeMessage(
    val roomId: Long,
    val content: String,
    val kind: Int,
    val title: String?,
    val subtitle: String?,
    val extra: String?,
) {

    var index: Int? = null
    var flowTime: Long? = null
    var label: String? = null
    var episodeInfo: EpisodeInfo? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
