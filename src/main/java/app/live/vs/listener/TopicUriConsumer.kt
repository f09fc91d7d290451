/*
 * Reads a topic link's query parameters and opens the widget's topic dialog with them. Missing
 * values get defaults: an empty name and position, false for isCommerce and 0 for subType.
 */
package app.live.vs.listener

import android.net.Uri
import app.live.uri.LinkUri
import com.bytedance.android.livesdk.chatroom.vs.widget.VsTopicHybridManagerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class TopicUriConsumer(val widget: VsTopicHybridManagerWidget) : Consumer<LinkUri> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: LinkUri) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 55204).isSupported) {
            val uri: Uri = t.uri

            try {
                val topicId: String? = uri.getQueryParameter("topicId")
                val name: String = uri.getQueryParameter("topicName") ?: ""
                // toBoolean ignores case and returns false for any text other than "true", so this
                // step never throws.
                val isCommerce: Boolean =
                    uri.getQueryParameter("isCommerce")?.toBoolean()
                        ?: false
                // A non-numeric subType such as "abc" throws NumberFormatException. The catch then
                // skips the dialog and only logs a format error.
                val type: Int = uri.getQueryParameter("subType")?.toInt()
                    ?: 0
                val position: String =
                    uri.getQueryParameter("vs_player_position") ?: ""

                widget.openTopicDialog(topicId, name, isCommerce, type, position)
            } catch (e: NumberFormatException) {
                widget.logInfo("format error!")
            }
        }
    }
}
