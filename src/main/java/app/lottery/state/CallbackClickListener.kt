/*
 * Turns a dialog button press into a call of the callback held in a shared reference cell.
 */
package app.lottery.state

import android.content.Context
import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

class CallbackClickListener(rejectInfo: LotteryRejectInfo, context: Context, val callback: Ref.ObjectRef<() -> Unit>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 29492).isSupported) return
        // The cell is read at click time, so a function stored after construction is the one that
        // runs.
        callback.element()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
