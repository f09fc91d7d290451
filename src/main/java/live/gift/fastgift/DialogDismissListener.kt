/*
 * A single shared dismiss listener. Whenever a dialog it is attached to goes away, it releases the
 * LoadingTracker singleton.
 */
package live.gift.fastgift

import android.content.DialogInterface
import app.accessibility.widget.LoadingTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DialogDismissListener : DialogInterface.OnDismissListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onDismiss(dialog: DialogInterface?) {
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = dialog
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61611).isSupported) {
            return
        }
        // OnDismissListener fires for every way a dialog closes, including buttons, back and
        // outside touches, so the release happens on each of them.
        LoadingTracker.getInstance().release()
    }
}
