/*
 * Shows a debug list of asset entries in a RecyclerView, where each entry is a model paired with a
 * flag, and builds a one-line summary of them. updateItems replaces the whole list, rebuilds
 * summary through refreshSummary and then asks the view to rebind. onBindViewHolder then renders
 * each row as position, id, a type label and md5. Every method first passes its arguments and a
 * numeric id to PatchProxy.proxy; when the returned result isSupported, the method skips its own
 * body or returns that result instead. Callers should read summary after updateItems, since only
 * refreshSummary sets it.
 */
package live.gift.debug.assets

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.live.gift.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AssetsAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list in which each Pair holds the model and the flag that refreshSummary counts as a
     * success; updateItems is the only method that replaces it, and never with an empty list.
     */
    private var assets: MutableList<Pair<AssetsModel, Boolean>> = ArrayList()
    private var inflater: LayoutInflater
    /**
     * Stays empty until the first non-empty updateItems call.
     */
    var summary = ""
        private set

    override fun getItemCount(): Int {
        val patchResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            64167
        )
        // The row count follows assets unless PatchProxy supplies its own value.
        return if (!patchResult.isSupported) assets.size else (patchResult.result as Int)
    }

    fun updateItems(loKiItems: List<Pair<AssetsModel, Boolean>>?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(loKiItems), this, changeQuickRedirect, false, 64172)
            .isSupported
        ) {
            // Null or empty input leaves the previous list, summary and rows untouched, so a
            // momentarily empty source never blanks the panel.
            if (loKiItems != null && !loKiItems.isEmpty()) {
                assets.clear()
                assets.addAll(loKiItems)
                // The summary is rebuilt before notifyDataSetChanged so that its counts match the
                // rows about to be drawn.
                refreshSummary()
                this.notifyDataSetChanged()
            }
        }
    }

    private fun refreshSummary() {
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                64173
            ).isSupported
        ) {
            var totalCount = 0
            var successCount = 0
            // Only resource types 4, 5 and 8 that are not of download type 2 are counted
            for (item in assets) {
                val type = item.first.resourceType
                if (type != 4 && type != 5 && type != 8) {
                    continue
                }
                // Example: items of type 4 (flag true), type 8 (flag false) and type 1 (flag
                // true), none with download type 2, give successCount 1 and totalCount 2; the
                // type-1 item still counts toward All.
                if (item.first.downloadType != 2) {
                    totalCount++
                    if (item.second) {
                        successCount++
                    }
                }
            }
            // For that example this produces "M,L,S:(1/2) All: 3".
            summary = "M,L,S:($successCount/$totalCount) All: " + assets.size
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val hookResult = PatchProxy.proxy(
            arrayOf<Any>(viewGroup, Integer.valueOf(viewType)),
            this,
            AdapterPatchHolder.changeQuickRedirect,
            false,
            135350
        )
        // Two PatchProxy lookups run in turn, first against AdapterPatchHolder's redirect and then
        // against this class's, and either one may supply the holder.
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        var result: AssetViewHolder
        val patchResult = PatchProxy.proxy(
            arrayOf<Any>(viewGroup, Integer.valueOf(viewType)),
            this,
            changeQuickRedirect,
            false,
            64166
        )
        if (!patchResult.isSupported) {
            result = AssetViewHolder(
                inflater.inflate(
                    R.layout.garvinia_debug_assets_viewholder,
                    viewGroup,
                    false
                )
            )
        } else {
            result = patchResult.result as AssetViewHolder
        }
        // Report holders whose item view is already attached to a parent
        try {
            // A view inflated with attachToRoot false has no parent, so a non-null parent here can
            // only come from a holder supplied through PatchProxy; such a holder is logged and
            // reported but still returned.
            if (result.itemView.parent != null) {
                val errorMsg =
                    "onCreateViewHolder getParent() != null crash hook, holder ${result.javaClass.name} parent ${viewGroup.javaClass.name} viewType $viewType"
                Logger.w("findViewHolderCrash", errorMsg)
                ErrorReporter.report(errorMsg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: java.lang.Exception) {
            // Failures while building or reporting the message are only printed, so this check
            // never stops the holder from being returned.
            e.printStackTrace()
        }
        return result
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(viewHolder, position),
                this,
                changeQuickRedirect,
                false,
                64171
            ).isSupported
        ) {
            val data = assets[position]
            // typeName starts as the Int type and is replaced by a label; unmatched types keep the
            // number, so type 3 shows as {3}.
            var typeName: Any = data.first.resourceType
            when (typeName) {
                1, 6 -> {
                    typeName = "WEBP"
                }
                7, 2 -> {
                    typeName = "LOTTIE"
                }
                4 -> {
                    typeName = "MP4"
                }
                5 -> {
                    typeName = "STICKER"
                }
                8 -> {
                    typeName = "LOKI"
                }
                else -> {
                }
            }
            // The cast holds because onCreateViewHolder only ever yields an AssetViewHolder,
            // whether inflated or supplied.
            val holder = viewHolder as AssetViewHolder
            // Example: position 0, id 12, type 4 and md5 abc give "0-[12]-{MP4} abc".
            holder.nameView.text = "$position-[${data.first.id}]-{$typeName} ${data.first.md5}"
        }
    }

    private class AssetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView

        init {
            // The row layout must contain asset_name; if it does not, findViewById returns null
            // and this non-null assignment throws.
            nameView = itemView.findViewById(R.id.asset_name)
        }
    }

    companion object {
        /**
         * A single redirect shared by the PatchProxy.proxy calls of every instance of this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // The inflater is taken once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context)
    }
}
