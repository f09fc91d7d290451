/*
 * Binds a LynxRankDialog to a WeakDisposable, so that disposing it dismisses the dialog through
 * DisposeCallback if the dialog is still reachable.
 */
package live.base.robust.disposable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.accessibility.widget.CommonDialogFragment as LynxRankDialog

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 与LynxRankDialog有关联的disposable
 */
@Suppress("UNCHECKED_CAST")
fun LynxRankDialog?.disposeWith(): WeakDisposable<LynxRankDialog?> {
    // A supporting patch supplies the returned disposable instead.
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 28312)
    if (result.isSupported) {
        return result.result as WeakDisposable<LynxRankDialog?>
    }
    return WeakDisposable(this, DisposeCallback)
}
