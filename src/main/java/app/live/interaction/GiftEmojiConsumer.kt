/*
 * An Rx consumer that ignores the number it receives and dispatches a Cancel action for its gift
 * message to the emoji view's queue. It can therefore end a dynamic emoji when used as the
 * subscriber of a timer.
 */
package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import fennevan.emoji.state.EmojiAction
import fennevan.emoji.state.EmojiMessage
import io.reactivex.functions.Consumer

class GiftEmojiConsumer<T>(private val emojiView: DynamicEmojiView, private val gift: EmojiMessage) :
    Consumer<Long> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(java.lang.Exception::class) override fun accept(aLong: Long) {
        if (PatchProxy.proxy(arrayOf(aLong), this, changeQuickRedirect, false, 42235).isSupported) {
            return
        }
        this.emojiView.emojiQueue.dispatch(EmojiAction.Cancel(this.gift))
    }
}
