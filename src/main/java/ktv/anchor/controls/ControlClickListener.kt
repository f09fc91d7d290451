/*
 * A click listener that hides the fragment's selected song list on any click, unless a Robust
 * redirect handles the call first.
 */
package ktv.anchor.controls

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ControlClickListener(@JvmField val presenter: KtvRoomAdjustDialogFragment) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 78362).isSupported) return
        this.presenter.setSelectedSongListVisible(false)
    }
}
