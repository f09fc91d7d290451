/*
 * Shows an EmptyHintTip entry as a fixed empty-state layout. onCreateViewHolder inflates the
 * layout without attaching it to the parent. onBindViewHolder does nothing because the view
 * carries no per-item data.
 */
package interactive.songset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ktv.groupdialog.EmptyHintTip
import com.bytedance.android.livesdk.ktvimpl.R
import me.drakeet.multitype.ItemViewBinder

class EmptyStateDelegate : ItemViewBinder<EmptyHintTip, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: EmptyHintTip) {
        // 空状态布局无需绑定数据
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.garvinia_layout_ktv_empty, parent, false)
        return EmptyStateHolder(inflater, parent, root)
    }

    class EmptyStateHolder(
        inflater: LayoutInflater,
        group: ViewGroup?,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Keeps the parent group passed at construction; the inflater argument is not stored.
         */
        val group: ViewGroup? = group
    }
}
