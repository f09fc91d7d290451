/*
 * Base RecyclerView adapter whose row count and contents come from the list a subclass returns
 * from getItems. setList refills that same list in place and redraws every row. Each method first
 * asks PatchProxy, and when a patch supports the call, its result replaces the body.
 */
package app.ktv.music.list

import androidx.recyclerview.widget.RecyclerView
import app.live.message.AccompanimentSong
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseListAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    abstract fun getItems(): MutableList<AccompanimentSong>

    companion object{
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 72993)
        if (result.isSupported) {
            return result.result as Int
        }
        return getItems().size;
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView), this, changeQuickRedirect, false, 72991).isSupported) {
            return
        }

        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun setList(newList: List<AccompanimentSong>) {
        if (PatchProxy.proxy(arrayOf<Any?>(newList), this, changeQuickRedirect, false, 72995).isSupported) {
            return
        }

        // newList must not be the same object that getItems returns, because clear would empty it
        // before addAll and leave zero rows.
        getItems().clear()
        getItems().addAll(newList)
        notifyDataSetChanged()
    }

}
