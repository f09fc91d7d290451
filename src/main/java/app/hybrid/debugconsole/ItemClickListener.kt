/*
 * Expands or collapses console rows. Clicking the expanded row collapses it. Clicking any other
 * row moves the selection there, and both the old and the new row are rebound.
 */
package app.hybrid.debugconsole

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ItemClickListener(@JvmField val adapter: DebugConsoleDialog.MessageAdapter, @JvmField val holder: DebugConsoleDialog.MessageViewHolder) : View.OnClickListener {
  override fun onClick(view: View) {
    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 6850).isSupported) {
      return
    }
    // Example: selectedPosition is 2 and row 5 is clicked. Row 2 rebinds collapsed,
    // selectedPosition becomes 5, and row 5 rebinds expanded.
    if (adapter.selectedPosition == holder.adapterPosition) {
      adapter.selectedPosition = RecyclerView.NO_POSITION
      adapter.notifyItemChanged(holder.adapterPosition)
    } else {
      adapter.notifyItemChanged(adapter.selectedPosition)
      adapter.selectedPosition = holder.adapterPosition
      adapter.notifyItemChanged(adapter.selectedPosition)
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
