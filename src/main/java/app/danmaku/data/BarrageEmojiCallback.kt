/*
 * Receives the rendered text for an emoji barrage message, stores the spannable on that message
 * and appends the message to the presenter's dispatchQueue; image-ready callbacks do nothing.
 */
package app.danmaku.data

import android.text.Spannable
import app.live.chatroom.proto.EmojiMessageItem
import app.render.async.SpanRenderCallback
import com.bytedance.android.live.base.model.ImageModel

class BarrageEmojiCallback(
    private val barrageContext: DanmakuPresenter,
    private val messageRef: EmojiMessageItem
) : SpanRenderCallback {

    override fun onTextReady(spannable: Spannable, info: SpanRenderCallback.RenderToken) {
        val subject = messageRef
        subject.spannable = spannable

        barrageContext.dispatchQueue.add(subject)
    }

    override fun onImageReady(ImageInfo: ImageModel) {}
}
