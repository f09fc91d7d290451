/*
 * Stores the player's current render-view width in the owning layout's DataCenter under
 * "fold_container_width" when run. A PatchProxy handler that claims the call skips the body.
 * Nothing is stored if the layout has no DataCenter. The width is read at run time, so before
 * layout has happened it is zero.
 */
package app.live.interaction

import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import org.json.JSONObject

class FoldWidthReporter(
    @JvmField val owner: LivePlayerLayout,
    json: JSONObject?,
    @JvmField val view: AbsLivePlayerView,
    intArg1: Int,
    intArg2: Int
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                42323
            ).isSupported
        ) {
            return
        }
        // Read into a local so the null check and the put use the same DataCenter reference.
        val dataCenter: DataCenter? = owner.dataCenter
        if (dataCenter != null) {
            dataCenter.put("fold_container_width", view.renderView.width)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
