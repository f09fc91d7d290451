/*
 * Click listener that asks the end-page avatar view to follow the anchor on any tap unless a
 * registered patch takes the call first; the params argument is neither stored nor read.
 */
package app.live.end

import android.view.View
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndUserAvatarView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarClickListener(
    private val avatarView: CalraVioEndUserAvatarView,
    params: EndPageParams
) : View.OnClickListener {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37577).isSupported) {
            return
        }
        avatarView.followAnchor()
    }
}
