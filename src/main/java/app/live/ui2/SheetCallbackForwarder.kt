/*
 * Wraps a bottom-sheet callback and passes each onSlide and onStateChanged call through with the
 * same arguments. When the redirect check for that method reports isSupported, the wrapped
 * callback is not called.
 */
package app.live.ui2

import android.view.View
import com.bytedance.android.livesdk.widget.LiveBottomSheetBehavior
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SheetCallbackForwarder(private val callback: LiveBottomSheetBehavior.BottomSheetCallback) : LiveBottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if(PatchProxy.proxy(arrayOf<Any?>(bottomSheet, slideOffset), this, changeQuickRedirect, false, 87388).isSupported)
            return

        // The arguments are passed unchanged; a slideOffset of 0.5f reaches the wrapped callback
        // as 0.5f.
        callback.onSlide(bottomSheet, slideOffset)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if(PatchProxy.proxy(arrayOf<Any?>(bottomSheet, newState), this, changeQuickRedirect, false, 87389).isSupported)
            return

        callback.onStateChanged(bottomSheet, newState)

    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
