package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import fennevan.emoji.state.EmojiAction
import fennevan.emoji.state.EmojiMessage

/**
 * Puts a cancel action for the emoji into the view's emoji queue when it receives a value.
 */
class EmojiResultConsumer<T>(@JvmField val emojiView: DynamicEmojiView,
                             @JvmField val eventInfo: EmojiMessage) : Consumer<T> {

    override fun accept(t: T?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 42241).isSupported) {
            emojiView.emojiQueue.dispatch(EmojiAction.Cancel(eventInfo))
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
