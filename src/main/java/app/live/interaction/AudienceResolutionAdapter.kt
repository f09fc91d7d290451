/*
 * Feeds an AudienceResolutionDialog's resolutions list into a RecyclerView, with one
 * ResolutionItemView per entry. Each override first asks Robust's PatchProxy whether a patch
 * handles it, and returns the patch's result when isSupported is true. Item count and binding read
 * host.resolutions directly, and each new view gets a ResolutionSelectAction tied back to this
 * adapter. When no patch supplies the holder, creation also logs whether the new item view already
 * has a parent, and reports it when it does.
 */
package app.live.interaction

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The host dialog supplies the context, the data list, and the holder and item view types.
 */
class AudienceResolutionAdapter(val host: AudienceResolutionDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getItemCount(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 43011)
        if (result.isSupported) {
            return result.result as Int
        }
        return host.resolutions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast runs before the patch check, so a holder of any other type throws
        // ClassCastException even when a patch exists.
        val resolutionHolder = holder as AudienceResolutionDialog.ResolutionViewHolder
        if (PatchProxy.proxy(arrayOf<Any>(resolutionHolder, position), this, changeQuickRedirect, false, 43012).isSupported) {
            return
        }
        resolutionHolder.view.bindResolution(host.resolutions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Two redirects are checked in order: AdapterPatchHolder's first, then this class's own. A
        // holder from the first one skips the parent check below entirely.
        val hookResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            holder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 43010)
            if (result.isSupported) {
                holder = result.result as AudienceResolutionDialog.ResolutionViewHolder
            } else {
                val context: Context = host.context
                val itemView = AudienceResolutionDialog.ResolutionItemView(context, ResolutionSelectAction(this))
                holder = AudienceResolutionDialog.ResolutionViewHolder(itemView)
            }
            // logs a view holder whose item view is already attached to a parent
            try {
                // A freshly built view normally has no parent, so the else branch also writes a
                // warning on every ordinary creation.
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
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

}
