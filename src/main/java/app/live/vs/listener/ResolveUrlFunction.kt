/*
 * Rx Function that parses the incoming URL and returns it with LogParamAppender's parameters,
 * taken from VsBottomPanelManagerWidget's data center, added to it.
 */
package app.live.vs.listener

import android.net.Uri
import app.banner.LogParamAppender
import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class ResolveUrlFunction(@JvmField val widget: VsBottomPanelManagerWidget) : Function<String, String> {
    override fun apply(url: String): String {
        val input = url as String
        // When the redirect handles the call, its result is cast to String and returned in place
        // of the appended URL.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(input), this, changeQuickRedirect, false, 55176)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return LogParamAppender.append(Uri.parse(input), widget.dataCenter).toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
