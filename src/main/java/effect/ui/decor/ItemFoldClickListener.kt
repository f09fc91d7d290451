/*
 * Collapses an expanded row: clears its expand flag, hides the expanded layout, shows the folded
 * one, and reports the row's sticker as selected.
 */
package effect.ui.decor

import android.view.View
import com.bytedance.android.live.effect.R

class ItemFoldClickListener(
    private val adapter: BeautyAdapter,
    private val position: Int,
    private val holder: BeautyAdapter.ItemHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.expandStates[position] = false
        holder.itemView.findViewById<View>(R.id.expanded_layout).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.fold_layout).visibility = View.VISIBLE
        adapter.callback?.onStickerSelected(adapter.stickers[position])
    }

}
