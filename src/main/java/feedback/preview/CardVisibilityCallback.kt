/*
 * Turns playback state changes into preview start or stop callbacks on the card's listener,
 * passing the card's room data each time. Nothing is sent while the card has no listener.
 */
package feedback.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 根据状态通知卡片监听器预览开始或停止
 * @property card 卡片对象
 */
class CardVisibilityCallback(private val card: PreviewItemView) :PlaybackStateListener {
    override fun onPlaybackChanged(isPlaying: Boolean) {
        // The Boolean goes to PatchProxy as a byte, 1 for playing and 0 for stopped.
        if (PatchProxy.proxy(arrayOf<Any?>(if (isPlaying) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 60582).isSupported) {
            return
        }
        if (isPlaying) {
            card.listener?.onPreviewStart(card.getRoomCardStruct())
        } else {
            card.listener?.onPreviewStop(card.getRoomCardStruct())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
