/*
 * Parses a URI string and returns the string form of what LogParamAppender.append builds from it
 * and the widget's data center. It works as an RxJava map step whose result a supporting patch may
 * replace.
 */
package app.live.sei

import android.net.Uri
import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import app.banner.LogParamAppender
import io.reactivex.functions.Function

class UriResolver(private val widget: HybridBottomPanelManagerWidget) : Function<String, String> {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun apply(uri: String): String {
        val uri = uri as String
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                uri
            ), this, changeQuickRedirect, false, 41746
        )
        return if (patch.isSupported) {
            patch.result as String
        } else {
            // Uri.parse does not validate, so malformed strings still reach append. The data
            // center passed here can be null.
            LogParamAppender.append(Uri.parse(uri), widget.dataCenter).toString()
        }
    }
}
