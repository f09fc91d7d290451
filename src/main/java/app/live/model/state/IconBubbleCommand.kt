/*
 * Toolbar event that carries display text plus optional rich-text action, scheme, two icons and
 * string params. Duration defaults to 5, both type codes to 0 and params to an empty map.
 */
package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent
import app.live.room.chat.RichText
import com.bytedance.android.live.base.model.ImageModel

class IconBubbleCommand(
    val text: String,
    val action: RichText? = null,
    val scheme: String? = null,
    val duration: Int = 5,
    val icon: ImageModel? = null,
    val selectedIcon: ImageModel? = null,
    val actionType: Int = 0,
    val messageType: Int = 0,
    var params: Map<String, String>? = emptyMap()
    ) : ToolbarEvent() {

    companion object {
        /**
         * Builds a command from text alone, so every other field keeps its default.
         */
        fun create(text: String): IconBubbleCommand = IconBubbleCommand(text)
    }

    override fun toString(): String {
        // Leaves out text, action, icons and params. It is not a data class, so equality is by
        // identity.
        return "IconBubbleCommand(scheme=$scheme, duration=$duration, actionType=$actionType, messageType=$messageType)"
    }
}
