/*
 * Rx mapping step that turns a URL string into that URL with logging parameters from the widget's
 * data center, appended by LogParamAppender. A redirect installed through changeQuickRedirect can
 * supply the result instead.
 */
package app.live.vs.listener

import android.net.Uri
import app.banner.LogParamAppender
import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class ResolveUrlFallbackFunction(@JvmField val widget: VsBottomPanelManagerWidget) : Function<String, String> {
    override fun apply(t: String): String {
        val url = t as String
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 55177)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Uri.parse does not validate its input, so a malformed string still reaches
        // LogParamAppender in parsed form.
        return LogParamAppender.append(Uri.parse(url), widget.dataCenter).toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
