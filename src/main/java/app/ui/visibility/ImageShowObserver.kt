/*
 * Shows the holder fragment's preview cover when onChanged receives true; false or null leave it
 * unchanged, so this observer never hides the cover.
 */
package app.ui.visibility

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import k.o.y_2

class ImageShowObserver<T> constructor(val holder: RoomQuestionFragment) : y_2<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(o: T) {
        // The nullable cast lets null through; null and false both fail the true check and return
        // early.
        val b = o as Boolean?
        // A Robust hot patch may take over this call
        if (PatchProxy.proxy(arrayOf(b), this, changeQuickRedirect, false, 60431).isSupported || b != true) {
            return
        }
        val previewCover = holder.previewCover
        previewCover?.visibility = View.VISIBLE
    }
}
