/*
 * Lists the room's stream qualities in a RecyclerView, one QualityViewHolder per name. The list of
 * names is fixed at construction. The selected quality is read again from AudienceResolution on
 * every bind, so rebinding is enough to move the highlight. A click goes through
 * QualityClickListener, which highlights that row and hands its name to a QualitySelectFunction
 * built from this adapter. onCreateViewHolder also logs and reports any new holder whose item view
 * already has a parent.
 */
package app.live.interaction

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.util3.AdapterPatchHolder
import app.live.resolution.AudienceResolution
import app.monitor.ErrorReporter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.android.synthetic.main.ttlive_item_switch_video_quality_new.view.*

class QualityListAdapter(
    val context: Context,
    val room: Room,
    val dataCenter: DataCenter?,
    val onSelectListener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Holds the current audience resolution's name, or the stream's default resolution when there
    // is none. It is rewritten on every bind.
    var selectedQuality: String?
    val qualities: List<String>

    init {
        selectedQuality = AudienceResolution.currentQuality?.name
            ?: room.streamUrl.defaultResolution
        // Multi-pull rooms take their names from qualityList; other rooms use the plain qualities
        // collection. toList makes a new list, so later changes to the room's collection do not
        // change the rows.
        qualities = if (room.isMultiPullDataValid) {
            room.streamUrl.qualityList.map { it.name }
        } else {
            room.streamUrl.qualities.toList()
        }.toList()
    }

    override fun getItemCount(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42393)
        if (proxy.isSupported) return proxy.result as Int
        return qualities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only QualityViewHolder instances unless a patch returns
        // another holder, in which case this cast throws.
        val qualityHolder = holder as QualityViewHolder
        if (PatchProxy.proxy(arrayOf(qualityHolder, position), this,
                changeQuickRedirect, false, 42391).isSupported) return

        val quality = qualities[position]
        val onSelect = QualitySelectFunction(this)
        // The text and click listener are set here unless the holder's own patch hook handles this
        // binding.
        if (!PatchProxy.proxy(arrayOf(quality, onSelect), qualityHolder,
                QualityViewHolder.changeQuickRedirect, false, 42397).isSupported) {
            qualityHolder.itemView.tv_video_quality.text = quality
            qualityHolder.itemView.setOnClickListener(QualityClickListener(qualityHolder, onSelect, quality))
        }

        // update selection state
        selectedQuality = AudienceResolution.currentQuality?.name
            ?: room.streamUrl.defaultResolution

        // Example: rows "A", "B", "C", no current audience resolution and a default of "B". Row 1
        // is highlighted, and rows 0 and 2 take the else branch.
        if (quality == selectedQuality) {
            qualityHolder.highlight()
        } else {
            // Holders are recycled, so a non-selected row must hide the dot and restore white text
            // that an earlier highlight may have left.
            val holderProxy = PatchProxy.proxy(emptyArray(), qualityHolder,
                QualityViewHolder.changeQuickRedirect, false, 42398)
            if (!holderProxy.isSupported) {
                qualityHolder.itemView.dot_selected.visibility = View.GONE
                qualityHolder.itemView.tv_video_quality
                    .setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white))
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A general adapter hook from AdapterPatchHolder is checked first, then this class's own
        // hook. Either one can supply the holder.
        val hookProxy = PatchProxy.proxy(arrayOf(group, viewType), this,
            AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookProxy.isSupported) return hookProxy.result as RecyclerView.ViewHolder
        val proxy = PatchProxy.proxy(arrayOf(group, viewType), this,
            changeQuickRedirect, false, 42394)
        val holder: RecyclerView.ViewHolder = if (proxy.isSupported) {
            proxy.result as QualityViewHolder
        } else {
            // attachToRoot false returns the item view without a parent, which RecyclerView needs
            // for a new holder. The check below reports any holder where that does not hold.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.garvinia_item_switch_video_quality_new, group, false)
            QualityViewHolder(view)
        }
        // Reports a new holder whose item view is already attached to a parent
        try {
            // Only a non-null parent is reported to ErrorReporter; the other case is just logged.
            // Any exception here is printed and swallowed, so the holder is still returned.
            if (holder.itemView.parent != null) {
                val msg = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name)
                    .append(" parent ").append(group.javaClass.name)
                    .append(" viewType ").append(viewType)
                    .toString()
                Logger.w("findViewHolderCrash", msg)
                ErrorReporter.report(msg)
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
