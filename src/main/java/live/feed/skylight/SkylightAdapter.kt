/*
 * Turns a list of rooms into SkylightViewHolder rows, one per room, and forwards taps to the
 * actionClick callback given at construction. onCreateViewHolder inflates the item layout and
 * hands actionClick to each holder. onBindViewHolder passes the whole list and the position, so
 * the holder picks its own room. Holder creation also logs, and reports, any new itemView that
 * already has a parent. Each override first consults PatchProxy and defers to it when it reports
 * isSupported.
 */
package live.feed.skylight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.hook.ViewHolderCrashHook
import app.monitor.ErrorReporter
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdk.feed.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SkylightAdapter(val roomList: List<Room>, val actionClick: (Room) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read from roomList on each call, so the count follows whatever the list holds at that
     * moment.
     */
    override fun getItemCount(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            58621
        )
        return if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else roomList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(holder, position),
                this,
                changeQuickRedirect,
                false,
                58619
            ).isSupported
        ) {
            return
        }
        // Holders of any other type are left unbound.
        if (holder is SkylightViewHolder) {
            holder.bind(roomList, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Two checks run in order, first on ViewHolderCrashHook's redirect, then on this class's
        // own. A holder from the first returns at once, while one from the second still goes
        // through the parent check below.
        val hookResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(parent, Integer.valueOf(viewType)),
            this,
            ViewHolderCrashHook.changeQuickRedirect,
            false,
            135350
        )
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(parent, Integer.valueOf(viewType)),
            this,
            changeQuickRedirect,
            false,
            58620
        )
        val holder: RecyclerView.ViewHolder = if (proxyResult.isSupported) {
            proxyResult.result as RecyclerView.ViewHolder
        } else {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_feed_drawer_skylight_item, parent, false)
            SkylightViewHolder(itemView, actionClick)
        }
        try {
            // A holder whose itemView already has a parent is logged with the holder, parent and
            // viewType, then sent to ErrorReporter. Otherwise a warning is still written under the
            // same tag.
            if ((holder.itemView.getParent() != null)) {
                val message: String = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ")
                    .append(holder.javaClass.name)
                    .append(" parent ")
                    .append(parent.javaClass.name)
                    .append(" viewType ")
                    .append(viewType).toString()
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
