/*
 * A plain holder for a PkSwitchAdapter row. It caches no child views, so each bind looks them up
 * in itemView again.
 */
package app.live.sytato.pk.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect

class PkSwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
