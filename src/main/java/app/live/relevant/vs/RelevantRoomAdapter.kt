/*
 * Shows a list of VSLinkedRoomNode entries, binding each one to a RelevantLiveViewHolder. The
 * adapter also acts as the holders' callback: onConfirm runs the dismiss action, and getRoomIds
 * exposes the listed room ids. Attaching a holder to the window calls its singleTrack. Each method
 * first asks PatchProxy whether a Robust patch should replace its body.
 */
package app.live.relevant.vs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.AdapterPatchHolder
import app.error.ErrorReporter
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomNode
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RelevantRoomAdapter(
    override val dataCenter: DataCenter,
    private val dismissAction: () -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), RelevantLiveViewHolder.RelevantLiveCallback {

    /**
     * Callers fill this list directly. Item count, binding and room ids all read it, so a change
     * needs an adapter notify before RecyclerView sees it.
     */
    val roomNodes = mutableListOf<VSLinkedRoomNode>()

    override fun onConfirm() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51406).isSupported) {
            return
        }
        dismissAction.invoke()
    }

    override fun getRoomIds(): LongArray {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51407)
        return if (proxy.isSupported) {
            proxy.result as LongArray
        } else {
            // Ids come out in list order: nodes with ids 7 and 9 give [7, 9], and an empty list
            // gives an empty array.
            roomNodes.map { it.roomId }.toLongArray()
        }
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 51408)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            roomNodes.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 51405).isSupported) {
            return
        }
        // Holders built by this adapter's own path are RelevantLiveViewHolder whatever the
        // viewType; any other holder type fails this cast.
        val h = holder as RelevantLiveViewHolder
        val room = roomNodes[position]
        h.bind(room)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The adapter-wide patch slot in AdapterPatchHolder is checked before this class's own
        // slot. A patch there replaces the whole method, including the parent check below.
        val hookProxy = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookProxy.isSupported) {
            return hookProxy.result as RecyclerView.ViewHolder
        }
        val proxy = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 51409)
        val sViewHolder =  if (proxy.isSupported) {
            proxy.result as RelevantLiveViewHolder
        } else {
            val factory = RelevantLiveViewHolder.Companion
            factory.create(parent, this)
        }
        // An itemView that already has a parent is logged and reported with the holder, parent and
        // viewType. An exception here is printed, and the holder is still returned.
        try {
            if (sViewHolder.itemView.parent != null) {
                val msg = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ")
                    .append(sViewHolder.javaClass.name)
                    .append(" parent ")
                    .append(parent.javaClass.name)
                    .append(" viewType ")
                    .append(viewType)
                    .toString()
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sViewHolder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 51411).isSupported) {
            return
        }
        super.onViewAttachedToWindow(holder)
        val h = holder as RelevantLiveViewHolder
        // This runs on every attach, so a holder scrolled out and back in calls singleTrack again.
        h.singleTrack()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (PatchProxy.proxy(arrayOf<Any>(holder), this, changeQuickRedirect, false, 51410).isSupported) {
            return
        }
        super.onViewDetachedFromWindow(holder)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
