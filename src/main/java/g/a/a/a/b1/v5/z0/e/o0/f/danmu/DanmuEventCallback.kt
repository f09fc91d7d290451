/*
 * Declares the host events the comment view raises: style choice, dismissal and release, plus the
 * inherited owner id.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.danmu

import live.emoji.EmojiItem

/**
 * 与直播间进行交互的接口定义
 */
interface DanmuEventCallback : DanmuBaseCallback {
    /**
     * 设置弹幕样式
     */
    fun setDanmakuStyle(data: EmojiItem?)

    fun onDanmakuDismissed()

    /**
     * 销毁
     */
    fun release()
}
