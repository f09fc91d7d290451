/*
 * RecyclerView adapter that shows group users in rows built by GroupUserViewHolder from one item
 * layout. The users list is the only data source: setData replaces it without notifying, and
 * updateData replaces it and then redraws. onCreateViewHolder tries two patch redirects before
 * inflating, then logs and reports a holder whose item view already has a parent.
 */
package app.ktv.music.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.util3.AdapterPatchHolder
import app.ktv.model.GroupUser
import app.monitor.ErrorReporter
import ktv.group.item.GroupUserViewHolder

class GroupUserAdapter(val context: Context) : RecyclerView.Adapter<GroupUserViewHolder>(){
    /**
     * The adapter holds its own entries; setData copies elements in, so later changes to the
     * caller's list are not seen.
     */
    val users = ArrayList<GroupUser>()
    val inflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 73027)
        if (result.isSupported) {
            return result.result as Int
        }


        return users.size;
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): GroupUserViewHolder {
        // The shared AdapterPatchHolder redirect is checked first, and a holder it supplies skips
        // both the class redirect and the parent check.
        val hookResult = PatchProxy.proxy(
            arrayOf<Any?>(container, viewType), this,
            AdapterPatchHolder.changeQuickRedirect, false, 135350
        )
        val holder: GroupUserViewHolder
        if (hookResult.isSupported) {
            holder = hookResult.result as GroupUserViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf<Any?>(container, viewType), this, changeQuickRedirect, false, 73025)
            holder = if (result.isSupported) {
                result.result as GroupUserViewHolder
            } else {
                // attachToRoot is false, so the RecyclerView attaches the view itself later.
                GroupUserViewHolder(inflater.inflate(R.layout.garvinia_ktv_group_list_dialog_item, container, false))
            }
            // a freshly created item view must not already be attached to a parent
            try {
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(container.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    // The condition is only logged and reported; the holder is still returned.
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return holder
    }

    override fun onBindViewHolder(vh: GroupUserViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(vh, position), this, changeQuickRedirect, false, 73028).isSupported) {
            return
        }

        // position must be within users; an index past the end throws.
        val user = users[position]
        vh.bind(user)
    }

    /** Replaces the shown users; the caller notifies the adapter. */
    fun setData(list: List<GroupUser>) {
        users.clear()
        users.addAll(list)
    }

    /** Replaces the shown users and redraws the list. */
    fun updateData(list: List<GroupUser>) {
        setData(list)
        notifyDataSetChanged()
    }
}
