/*
 * Holds a fixed lookup from the integer codes 1–5 and 11–15 to display title strings.
 */
package app.live.drawer

object ChannelTitles {
    val titles = mapOf(
        1 to "更多直播",
        2 to "更多关注",
        3 to "更多同城",
        4 to "更多好物",
        5 to "更多精选",
        11 to "购物频道",
        12 to "游戏频道",
        13 to "聊天频道",
        14 to "语音频道",
        15 to "音乐频道",
    )
}
