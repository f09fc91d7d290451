/*
 * Click handler for the search icon: after the PatchProxy check it forwards the bound SearchBar to
 * the holder's AcceptCallback.onAccept, the same call SearchTextClickListener makes for the text.
 */
package app.interact.pk.adapter

import android.view.View
import app.pk.model.dto.SearchBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchIconClickListener(
    val holder: SearchTitleViewHolder,
    val item: SearchBar
) : View.OnClickListener {
    override fun onClick(view: View){
        if(PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 15398).isSupported)return
        holder.listener.onAccept(item)
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
