/*
 * Extends u.a.a.c for title rows. The c override inflates the list-title layout into a
 * TitleHolder. The a override casts its arguments to TitleHolder and String and binds the text.
 * Each asks PatchProxy first and returns a supported patch's result instead.
 */
package ktv.ui.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleItemDelegate : u.a.a.c<Any, RecyclerView.ViewHolder>() {

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 75971)
        if (result.isSupported) {
            return result.result as TitleHolder
        } else {
            val itemView: View = inflater.inflate(R.layout.garvinia_interactive_list_title_item, parent, false)
            return TitleHolder(itemView)
        }
    }

    override fun a(holder: RecyclerView.ViewHolder, data: Any) {
        val titleHolder = holder as TitleHolder
        // Both casts happen before the patch check, so a non-String item or another holder type
        // throws even if a patch would take over.
        val title = data as String
        if (PatchProxy.proxy(arrayOf(titleHolder, title), this, changeQuickRedirect, false, 75970).isSupported) {
            return
        }
        titleHolder.bind(title)
    }

    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
