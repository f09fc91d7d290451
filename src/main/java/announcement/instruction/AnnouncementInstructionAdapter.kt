/*
 * Shows announcement instruction entries in a RecyclerView, mixing title rows and image rows.
 * getItemViewType maps each item to a view type by its class, and onCreateViewHolder builds the
 * matching custom view with the enabled flag. onBindViewHolder then passes the item to that view,
 * choosing by the view's class. Items of any other class get a bare View and are never bound.
 * onCreateViewHolder also logs and reports any holder whose item view already has a parent.
 */
package announcement.instruction

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter
import com.bytedance.android.livesdk.live.model.AnnouncementInstructionImage
import com.bytedance.android.livesdk.live.model.AnnouncementInstructionTitle
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnnouncementInstructionAdapter(
    private val context: Context,
    private val items: List<Any>,
    private val enabled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * View type codes; any item that is neither a title nor an image falls to TYPE_DESC.
     */
    private val TYPE_TITLE: Int = 1
    private val TYPE_IMAGE: Int = 2
    private val TYPE_DESC: Int = 3

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 34584)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(Integer.valueOf(position)),
            this,
            changeQuickRedirect,
            false,
            34582
        )
        if (proxy.isSupported) {
            return (proxy.result as Int?)!!.toInt()
        } else {
            val any = this.items[position]
            // For example, items [title, image, plain text] give types 1, 2 and 3.
            return if (any is AnnouncementInstructionTitle) {
                this.TYPE_TITLE
            } else {
                if (any is AnnouncementInstructionImage) this.TYPE_IMAGE else this.TYPE_DESC
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(holder, Integer.valueOf(position)),
            this,
            changeQuickRedirect,
            false,
            34581
        )
        if (proxy.isSupported) {
            return
        } else {
            // Binding chooses by the view's class rather than by the view type; the as? casts pass
            // null when an item's class does not match its view.
            val itemView: View = holder.itemView
            if (itemView is InstructionTextView) {
                itemView.setText(
                    this.items[position] as? AnnouncementInstructionTitle
                )
            } else if (itemView is InstructionItemView) {
                itemView.setData(
                    this.items[position] as? AnnouncementInstructionImage
                )
            }
        }
    }

    /**
     * Two patch checks run in turn: a shared one through AdapterPatchHolder, then this class's
     * own. The shared one returns at once, while a result from the class's own patch still goes
     * through the parent check below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(parent, Integer.valueOf(viewType)),
            this,
            AdapterPatchHolder.changeQuickRedirect,
            false,
            135350
        )
        if (proxy.isSupported) {
            return proxy.result as RecyclerView.ViewHolder
        }
        val proxy2 = PatchProxy.proxy(
            arrayOf<Any?>(parent, Integer.valueOf(viewType)),
            this,
            changeQuickRedirect,
            false,
            34583
        )
        if (proxy2.isSupported) {
            holder = proxy2.result as RecyclerView.ViewHolder
        } else if (viewType == this.TYPE_TITLE) {
            holder = ContentViewHolder(InstructionTextView(this.context, enabled))
        } else if (viewType == this.TYPE_IMAGE) {
            holder = ContentViewHolder(InstructionItemView(this.context, enabled))
        } else {
            // Description items get an empty View, so they take up a row but show no content.
            holder = ContentViewHolder(View(this.context))
        }
        // Reports item views that are already attached to a parent
        try {
            // A newly made view is expected to have no parent; if it has one, a message naming the
            // holder, parent and view type is logged and sent to ErrorReporter. Otherwise a
            // warning is logged on every creation.
            if (holder.itemView.parent != null) {
                val sb: StringBuffer =
                    java.lang.StringBuffer()
                        .append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ")
                        .append(holder.javaClass.name)
                        .append(" parent ")
                        .append(parent.javaClass.name)
                        .append(" viewType ")
                        .append(viewType)
                val msg: String = sb.toString()
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return holder
    }

    /**
     * Plain holder with no fields; all row behaviour lives in the item views.
     */
    class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
