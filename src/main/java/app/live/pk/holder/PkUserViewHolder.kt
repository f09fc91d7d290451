package app.live.pk.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class PkUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    enum class InviteItem {
        USER_SELECT
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
