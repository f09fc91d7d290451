/*
 * Rx consumer that hides the host's hybrid view when a false value arrives. True values are
 * ignored.
 */
package app.interactive

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class VisibilityConsumer<T>(
    private val listener: InteractiveComponent,
    private val view: View
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 69326).isSupported) {
            return
        }
        // The cast throws on null or on any value that is not a Boolean.
        if (t as Boolean) {
            return
        }
        // Passes false as the first argument, where the bridge hide in ShowInteractiveInvoker
        // passes true.
        listener.setHybridComponentGone(false, view)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
