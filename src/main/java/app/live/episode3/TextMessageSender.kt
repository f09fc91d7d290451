package app.live.episode3

import com.meituan.robust.ChangeQuickRedirect

/**
 * Sends a text chat comment of a room (/webcast/room/chat/), the text counterpart of
 * AudioMessageSender: the comment's request values. ChatCommentPresenter builds it, sets the VS
 * playback fields in merged VS rooms and posts these values (leaving out the null ones).
 */
class TextMessageSender(
    @JvmField val roomId: Long,
    @JvmField val content: String?,
    @JvmField val type: Int,
    @JvmField val requestId: String?,
    @JvmField val labels: String?,
    @JvmField val enterSource: String?
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** Optional fields; each stays null (and is left out of the request) until set. */
    @JvmField
    var agreeMsgId: Int? = null
    @JvmField
    var flowTime: Long? = null
    @JvmField
    var colorValue: String? = null
    @JvmField
    var episodeInfo: EpisodeInfo? = null
}
