package app.common.dialog

import android.app.Dialog
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.lang.ref.WeakReference

/**
 * A subscription that dismisses this dialog when it is disposed (used by
 * RedPacketIconModel, which ties its rush dialog to its own subscriptions). The dialog is held
 * weakly, so the subscription does not keep a closed dialog alive; a dialog that is gone or no
 * longer showing is left alone.
 */
fun Dialog.weakDismiss(): Disposable {
    val ref = WeakReference(this)
    return Disposables.fromAction {
        val dialog = ref.get()
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
