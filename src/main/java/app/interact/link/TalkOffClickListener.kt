/*
 * Click handler that turns stage applications off by calling PermissionSettingDialog.saveSettings
 * with false for its dialog. TalkOnClickListener does the same with true. A patch reporting
 * isSupported skips the call.
 */
package app.interact.link

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 关闭申请连麦
 */
class TalkOffClickListener(private val fragment: PermissionSettingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(v),
                this,
                changeQuickRedirect,
                false,
                21780
            ).isSupported
        ) {
            return
        }
        PermissionSettingDialog.saveSettings(fragment, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
