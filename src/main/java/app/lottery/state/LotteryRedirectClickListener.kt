/*
 * Handles a dialog button press: it first runs the callback stored in the shared Ref, then opens
 * action.rulePageScheme through the action handler from LotteryUtils. Neither step runs when the
 * redirect claims the click.
 */
package app.lottery.state

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

internal class LotteryRedirectClickListener(
    private val action: LotteryRejectInfo,
    private val context: Context,
    private val callback: Ref.ObjectRef<() -> Unit>
) : DialogInterface.OnClickListener {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, patchRedirect, false, 29491).isSupported) {
            return
        }
        // The callback is read from the Ref at click time, so whatever function was assigned after
        // construction is the one that runs.
        callback.element.invoke()
        LotteryUtils.getActionHandler().handle(context, Uri.parse(action.rulePageScheme))
    }
}
