/*
 * Rewrites a URL string through LogParamAppender, parsing it with Uri.parse and passing the
 * widget's data center. It serves as an RxJava map function whose result a supporting patch may
 * replace.
 */
package app.live.sei

import android.net.Uri
import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import app.banner.LogParamAppender
import io.reactivex.functions.Function

class UrlResolver(private val widget: HybridBottomPanelManagerWidget) : Function<String, String> {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun apply(url: String): String {
        val url = url as String
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                url
            ), this, changeQuickRedirect, false, 41747
        )
        return if (patch.isSupported) {
            patch.result as String
        } else {
            // Uri.parse accepts any string without checking it. The appended result is turned back
            // into a String with toString.
            LogParamAppender.append(Uri.parse(url), widget.dataCenter).toString()
        }
    }
}
