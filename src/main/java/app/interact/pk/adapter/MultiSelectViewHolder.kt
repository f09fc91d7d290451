/*
 * Row holder that carries the anchor-selection listener from MultiSelectAdapter.onCreateViewHolder
 * to onBindViewHolder, where it is attached to the row's PkSwitchMultiSelectPkView.
 */
package app.interact.pk.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.multianchor.pk.PkSwitchMultiSelectPkView
import com.meituan.robust.ChangeQuickRedirect

class MultiSelectViewHolder(
    itemView: View,
    val listener: PkSwitchMultiSelectPkView.OnSelectedAnchorChangedListener
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
