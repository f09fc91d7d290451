/*
 * Row holder that shows a title string in its tv_list_title view, unless a supported patch handles
 * bind instead.
 */
package ktv.ui.select

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: String) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 75972).isSupported) {
            return
        }
        // The view is looked up on every bind rather than kept in a field.
        val titleView: TextView = itemView.findViewById(R.id.tv_list_title)
        titleView.setText(data)
    }

    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
