/*
 * Shows the holder fragment's preview cover for any String or null value, unless a hot patch takes
 * the call.
 */
package app.ui.visibility

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import k.o.y_2

class StringImageShowObserver<T> constructor(val holder: RoomQuestionFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(o: T) {
        // A Robust hot patch may take over this call
        if (PatchProxy.proxy(arrayOf(o as String?), this, changeQuickRedirect, false, 60432).isSupported) {
            return
        }
        val previewCover = holder.previewCover
        // Nothing happens when the fragment has no preview cover.
        previewCover?.visibility = View.VISIBLE
    }
}
