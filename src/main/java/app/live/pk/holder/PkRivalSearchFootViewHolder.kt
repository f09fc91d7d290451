package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

/**
 * The footer row of the rival search list; its layout root is the TextView that tells the paging
 * state.
 */
class PkRivalSearchFootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val tipText: TextView = itemView as TextView

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
