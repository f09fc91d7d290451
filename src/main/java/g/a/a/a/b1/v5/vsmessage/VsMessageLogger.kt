/*
 * Writes info-level log lines tagged VSMessage_ plus one of three LogTag values, so danmaku,
 * comment and seek messages can be filtered apart.
 */
package g.a.a.a.b1.v5.vsmessage

import app.logging.LogUtils

object VsMessageLogger {

    @JvmStatic
    fun logDanmaku(info: String) {
        LogUtils.info("VSMessage_${LogTag.Danmaku.tag}", info)
    }

    @JvmStatic
    fun logComment(info: String) {
        LogUtils.info("VSMessage_${LogTag.Comment.tag}", info)
    }

    @JvmStatic
    fun logSeek(info: String) {
        LogUtils.info("VSMessage_${LogTag.Seek.tag}", info)
    }


    enum class LogTag(val tag: String) {
        Danmaku("Danmaku"),
        Comment("Comment"),
        Seek("Seek")
    }
}
