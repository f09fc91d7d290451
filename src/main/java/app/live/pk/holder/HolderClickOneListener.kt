/*
 * Forwards any tap to the holder's listener as item 1, whatever row was tapped.
 */
package app.live.pk.holder

import android.view.View

// 1号事件的点击事件监听
class HolderClickOneListener(val holder: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onItemClick(1)
    }
}
