/*
 * Opens a preview video from the live-end intro view. The item id is formatted into a detail
 * schema string and handed to the host's schema handler. The !! throws if IHostAction is missing.
 */
package app.live.end

import android.os.Bundle
import android.view.View
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndRoomIntroduceView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.chatroom.proto.EndLivePreviewVideo

class OpenVideoClickListener(
    val introduceView: CalraVioEndRoomIntroduceView,
    val item: EndLivePreviewVideo,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37561).isSupported) {
            return
        }
        // %s takes the id as text, so itemId 123 ends the path with 123. A null id would be
        // written as null.
        val build = String.format(
            "snssdk1128://aweme/detail/%s",
            item.itemId
        )
        ServiceLocator.getService(
            IHostAction::class.java
        )!!.handleSchema(introduceView.context, build, Bundle())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
