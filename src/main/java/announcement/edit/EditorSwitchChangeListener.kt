/*
 * Copies the switch's checked state into the view model's enabled value. Writing .value sets it
 * synchronously, so this must run on the main thread; a missing view model or enabled value drops
 * the change.
 */
package announcement.edit

import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class EditorSwitchChangeListener(private val dialog: AnnouncementSettingDialog) :
    LiveSwitchButton.OnCheckedChangeListener {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    override fun onCheckedChanged(button: LiveSwitchButton?, on: Boolean) {
       if (PatchProxy.proxy(
                arrayOf(button,on),
                this,
                changeQuickRedirect,
                false,
                34490
            ).isSupported){
           return
       }
       dialog.viewModel?.enabled?.value = on
    }
}
