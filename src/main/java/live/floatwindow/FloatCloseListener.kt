/*
 * Click handler for the close button: it reports a close, switches the player's measure data to
 * the inner-draw preview scene, then tells the listener to close.
 */
package live.floatwindow

import android.view.View
import live.room.core.PreviewScene
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatCloseListener(@JvmField val holder: FloatView) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 60886).isSupported) {
            return
        }
        // Passes false, whereas CountdownConsumer passes true when its countdown ends.
        holder.tracker?.reportClose(false, holder.containContext, holder.room)
        holder.player?.setMeasureData(PreviewScene.INNER_DRAW)
        holder.listener?.onClose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
