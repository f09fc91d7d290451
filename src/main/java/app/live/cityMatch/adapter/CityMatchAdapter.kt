/*
 * Shows a list of SytatoMember rows in a RecyclerView, and each row is bound through
 * CityMatchViewHolder to the member's user avatar. setData replaces the whole list and redraws it.
 * getItemCount and onBindViewHolder read userItems by position, and onCreateViewHolder inflates
 * one row layout per holder. Every override first offers the call to PatchProxy with the companion
 * changeQuickRedirect; when the proxy reports isSupported, its result replaces the normal body.
 */
package app.live.cityMatch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.AdapterPatchHolder
import app.sytato.model.SytatoMember
import app.monitor.ErrorReporter
import com.bytedance.android.live.liveinteract.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CityMatchAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole by setData and never changed in place, so any position given to
     * onBindViewHolder must be below its current size.
     */
    var userItems: List<SytatoMember> = ArrayList()

    /** Replaces the rows with the given users and redraws the list. */
    fun setData(users: List<SytatoMember>) {
        userItems = users
        // The list is swapped wholesale, so no finer change notice fits; every visible row is
        // bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 25719)
        if (result.isSupported) {
            return result.result as Int
        }
        return userItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unconditional; it holds for holders built below, but a proxy result of
        // another type would fail here.
        val userViewHolder: CityMatchViewHolder = holder as CityMatchViewHolder
        if (PatchProxy.proxy(arrayOf<Any?>(userViewHolder, position), this, changeQuickRedirect, false, 25720).isSupported) {
            return
        }
        // Only the member's user is passed on; a null user makes the holder show the empty avatar.
        val user = userItems[position].user
        userViewHolder.bindData(user)
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The shared AdapterPatchHolder redirect is consulted first; if it handles the call, this
        // class's own redirect and the parent check below are skipped.
        val hookResult = PatchProxy.proxy(arrayOf<Any?>(container, viewType), this,
            AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val viewHolder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            viewHolder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf<Any?>(container, viewType), this, changeQuickRedirect, false, 25717)
            if (result.isSupported) {
                viewHolder = result.result as CityMatchViewHolder
            } else {
                val rootView: View = LayoutInflater.from(container.context)
                    .inflate(R.layout.garvinia_item_city_match_users, container, false)
                viewHolder = CityMatchViewHolder(rootView)
            }
            // Logs and reports item views that are already attached to a parent
            try {
                // The check only logs and reports; the holder is returned either way.
                if (viewHolder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(viewHolder.javaClass.name).append(" parent ")
                        .append(container.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                // A failure while building or reporting the message is swallowed, so view creation
                // still returns a holder.
                e.printStackTrace()
            }
        }
        return viewHolder
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
