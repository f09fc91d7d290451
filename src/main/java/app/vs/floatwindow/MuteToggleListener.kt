/*
 * Toggles mute on the floating window's video. The selected state of the float_mute view is
 * flipped, and the new state then sets the media view's mute flag.
 */
package app.vs.floatwindow

import android.view.View
import app.ui.util.AudioFocusUtils
import com.bytedance.android.livesdk.chatroom.vs.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 静音切换
 */
class MuteToggleListener(
    private val host: VSVideoFloatWindowView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 49374).isSupported) return
        // 切换静音状态
        host.findViewById<View>(R.id.float_mute).isSelected = !host.findViewById<View>(R.id.float_mute).isSelected
        if (host.findViewById<View>(R.id.float_mute).isSelected) {
            host.media?.setMute(true)
        } else {
            // Audio focus is requested only when unmuting, before sound resumes.
            AudioFocusUtils.requestFocus()
            host.media?.setMute(false)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
