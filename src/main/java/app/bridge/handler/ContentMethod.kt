/*
 * Opens a comment input panel for a bridge call by posting an OpenCommentPanelEvent on the shared
 * EventBus, with this handler as the panel's callback. The caller gets no reply from handle
 * itself. The reply comes later from onDismiss or onCommentEntered, each sending code 1 with a
 * status_code that tells the two outcomes apart.
 */
package app.bridge.handler

import app.events.EventBus
import app.chat.event.OpenCommentPanelEvent
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class ContentMethod : BaseHybridHandler<Any, Any>(), OpenCommentPanelEvent.CommentCallback {
    override fun release() {
    }

    override fun handle(params: Any, context: BridgeContext) {
        // The cast throws ClassCastException unless the bridge has already parsed the arguments
        // into Params.
        params as Params
        // A missing emoji_display defaults to true and a missing message_source to "jsbridge"; the
        // third argument is always "jsbridge".
        EventBus.getInstance().post(
            OpenCommentPanelEvent(
                params.content,
                params.emojiDisplay ?: true,
                "jsbridge",
                params.source ?: "jsbridge",
                this
            )
        )
    }

    override fun onDismiss() {
        // status_code 2 marks that the panel closed without text.
        sendResult(
            JSONObject().apply {
                put("code", 1)
                put("data", JSONObject().apply { put("status_code", 2) })
            }
        )
    }

    override fun onCommentEntered(comment: CharSequence) {
        // status_code 1 carries the entered text under "message".
        sendResult(
            JSONObject().apply {
                put("code", 1)
                put("data", JSONObject().apply {
                    put("status_code", 1)
                    put("message", comment?.toString() ?: "")
                })
            }
        )
    }

    data class Params(
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("message_source")
        var source: String? = null,
        @SerializedName("emoji_display")
        var emojiDisplay: Boolean? = null
    )
}
