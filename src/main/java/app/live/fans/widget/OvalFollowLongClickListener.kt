/*
 * Opens the live debug dialog when the follow widget is long-pressed. This happens only if the
 * widget's context is an Activity and the project mode service is available. Every unpatched call
 * returns true, so the long press counts as handled even when no dialog appears.
 */
package app.live.fans.widget

import android.app.Activity
import android.view.View
import app.core.ServiceLocator
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.bytedance.android.livesdk.projectmode.ILiveSdkProjectModeService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Long click shows debug.
 */
class OvalFollowLongClickListener(private val widget: OvalFollowWidget) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 55714)
        if (patch.isSupported) {
            // When a patch handles the call, it supplies the Boolean result itself.
            return patch.result as Boolean
        }
        val manager = widget.context
        if (manager is Activity) {
            val projectModeService = ServiceLocator.getService(ILiveSdkProjectModeService::class.java)
            projectModeService?.showLiveDebugDialog(manager)
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
