package app.live.relevant.vs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader
import app.common.util.dpToPxInt
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomNode
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * One row of the "relevant live" list in the VS more-live panel: the room's cover (the episode
 * cover, else the owner's avatar) and its title. A shown row reports the show event once, a tapped
 * row reports the click and confirms through the callback, which closes the panel.
 */
class RelevantLiveViewHolder(
    itemView: View,
    private val callback: RelevantLiveCallback,
) : RecyclerView.ViewHolder(itemView) {

    /** What a row needs from its list: the room's data center, the confirm action and the ids of all rows. */
    interface RelevantLiveCallback {
        val dataCenter: DataCenter
        fun onConfirm()
        fun getRoomIds(): LongArray
    }

    private val coverView: HSImageView = itemView.findViewById(R.id.bottom_vs_item_cover)
    private val titleView: TextView = itemView.findViewById(R.id.bottom_vs_item_title)
    private var roomNode: VSLinkedRoomNode? = null

    init {
        itemView.setOnClickListener {
            LiveRoomViewModel.getOrCreate(callback.dataCenter)?.loggerHelper?.observe(RelevantLiveClickLogger)
            callback.onConfirm()
        }
    }

    fun bind(node: VSLinkedRoomNode) {
        roomNode = node
        titleView.text = node.title
        val image = node.episodeExtra?.cover ?: node.owner?.avatarMedium
        image?.let { ImageLoader.setImageSized(coverView, it, 160.dpToPxInt(), 90.dpToPxInt()) }
    }

    /** Reports the row's show event; the reporter sends it once per orientation. */
    fun singleTrack() {
        LiveRoomViewModel.getOrCreate(callback.dataCenter)?.loggerHelper?.observe(RelevantLiveShowLogger)
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, callback: RelevantLiveCallback): RelevantLiveViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_vs_relevant_live, parent, false)
            return RelevantLiveViewHolder(view, callback)
        }
    }
}
