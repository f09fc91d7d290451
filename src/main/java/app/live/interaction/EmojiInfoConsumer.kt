package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import fennevan.emoji.state.EmojiAction
import fennevan.emoji.state.EmojiMessage

/**
 * Puts a hide action for the emoji into the view's emoji queue when it receives a value.
 */
class EmojiInfoConsumer<T>(@JvmField val emojiView: DynamicEmojiView,
                           @JvmField val eventInfo: EmojiMessage) : Consumer<T> {

    override fun accept(t: T?) {
        // When a patch handles this call, it reports the call as supported, and then the local
        // enqueue is skipped.
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 42240).isSupported) {
            // Each received value queues another hide action for the same message, so repeated
            // emissions give duplicate actions.
            emojiView.emojiQueue.dispatch(EmojiAction.Hide(eventInfo))
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
