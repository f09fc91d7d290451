/*
 * On every click, calls onItemClick(2) on the host holder's listener.
 */
package app.live.pk.holder

import android.view.View

class TabClickListener(val host: ItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        host.listener.onItemClick(2)
    }
}
