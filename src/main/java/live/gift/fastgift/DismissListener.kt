/*
 * A shared dismiss listener with the same body as DialogDismissListener, apart from its PatchProxy
 * constant. Each dismissal releases the LoadingTracker singleton.
 */
package live.gift.fastgift

import android.content.DialogInterface
import app.accessibility.widget.LoadingTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DismissListener : DialogInterface.OnDismissListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onDismiss(dialog: DialogInterface?) {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = dialog
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61605).isSupported) {
            return
        }
        // This runs for every dismissal path of the dialog it is attached to.
        LoadingTracker.getInstance().release()
    }
}
