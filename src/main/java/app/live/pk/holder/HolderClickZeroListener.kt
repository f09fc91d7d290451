/*
 * Forwards any tap to the holder's listener as item 0, independent of the row's adapter position.
 */
package app.live.pk.holder

import android.view.View

// 0号事件的点击事件监听
class HolderClickZeroListener(val holder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onItemClick(0)
    }
}
