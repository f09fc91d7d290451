/*
 * A dialog button listener that closes the dialog and turns the given switch back on.
 * UserCardSwitchItem uses it as the decline button, so that cancelling the switch-off leaves the
 * switch checked.
 */
package app.live.comment

import android.content.DialogInterface
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SwitchRestoreClickListener(
    private val button: LiveSwitchButton
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // When a patch redirect handles the click, neither the dismissal nor the switch restore
        // happens.
        if (PatchProxy.proxy(
                arrayOf(dialog, Integer.valueOf(which)),
                this,
                changeQuickRedirect,
                false,
                43851
            ).isSupported
        ) {
            return
        }
        dialog.dismiss()
        // Re-checking the switch undoes the off state applied before the dialog was shown.
        button.setChecked(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
