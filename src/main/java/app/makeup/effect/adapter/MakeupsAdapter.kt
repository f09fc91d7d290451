package app.makeup.effect.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.live.recharge2.Sticker
import com.bytedance.android.live.effect.R
import commerce.filter.callback.EffectFilterManager

/**
 * The makeup list of BeautyMakeupsFragment: position 0 is the empty ("none") entry, positions
 * 1..n show the stickers (offset by one). The selected row is drawn selected and its dot shown;
 * each row reads to accessibility services as a radio button (RadioAccessibilityDelegate).
 */
class MakeupsAdapter(
    private val layoutId: Int,
    val scene: EffectFilterManager.EffectSceneType
) : RecyclerView.Adapter<MakeupsAdapter.ViewHolder>() {

    /** Told which sticker the user picked (null for the empty entry). */
    interface StickerSelectCallback {
        fun onStickerSelected(sticker: Sticker?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    val stickers: MutableList<Sticker> = ArrayList()

    var selectedPosition = 0

    var stickerSelectCallback: StickerSelectCallback? = null

    /** Registered with the makeups panel by the fragment; a shown sticker becomes the selection. */
    val itemCallback: EffectPanel.ItemCallback = object : EffectPanel.ItemCallback {
        override fun onHide() {
        }

        override fun onShow(sticker: Sticker) {
            val lastPosition = selectedPosition
            selectedPosition = stickers.indexOf(sticker) + 1
            notifyItemChanged(lastPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getItemCount(): Int = stickers.size + 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val selected = position == selectedPosition
        holder.itemView.isSelected = selected
        holder.itemView.findViewById<TextView>(R.id.tv_name)?.text = if (position == 0) {
            holder.itemView.context.getString(R.string.garvinia_effect_makeups_none)
        } else {
            stickers[position - 1].displayName ?: stickers[position - 1].name
        }
        holder.itemView.findViewById<View>(R.id.item_makeups_dot)?.visibility = if (selected && position != 0) View.VISIBLE else View.GONE
        ViewCompat.setAccessibilityDelegate(holder.itemView, RadioAccessibilityDelegate(this, position, holder))
    }
}
