/*
 * Click handler that turns stage applications on by calling PermissionSettingDialog.saveSettings
 * with true for its dialog. TalkOffClickListener is its counterpart, passing false. A patch
 * reporting isSupported skips the call.
 */
package app.interact.link

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 开启申请连麦
 */
class TalkOnClickListener(private val fragment: PermissionSettingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(v),
                this,
                changeQuickRedirect,
                false,
                21781
            ).isSupported
        ) {
            return
        }
        PermissionSettingDialog.saveSettings(fragment, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
