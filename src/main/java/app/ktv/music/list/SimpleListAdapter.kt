/*
 * Adapter whose rows come from whatever list setList is given; each call stores the list and
 * redraws all rows. Both methods first defer to a supported PatchProxy result.
 */
package app.ktv.music.list

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SimpleListAdapter : u.a.a.f() {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    fun setList(newList: List<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(newList), this, changeQuickRedirect, false, 73020).isSupported) {
            return
        }

        // The list is stored by reference, not copied.
        a = newList
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView), this, changeQuickRedirect, false, 73018).isSupported) {
            return
        }

        super.onDetachedFromRecyclerView(recyclerView)
    }

}
