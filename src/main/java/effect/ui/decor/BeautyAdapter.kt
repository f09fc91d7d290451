package effect.ui.decor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.live.recharge2.Sticker
import com.bytedance.android.live.effect.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import commerce.filter.callback.EffectFilterManager

/**
 * The beauty items of a beauty control panel: an optional header row with the beauty on/off switch
 * (SwitchCheckedListener), then one row per beauty sticker. A tap selects a row
 * (ItemExpandClickListener); a row whose sticker has children opens to them and folds back
 * (ItemFoldClickListener). The panel hears the selection and the switch through [callback].
 */
class BeautyAdapter(
    val scope: EffectFilterManager.EffectSceneType,
    private val itemLayoutId: Int,
    private val largeItemLayoutId: Int,
    private val showSwitch: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the panel hears from the list. */
    interface AdapterCallback {
        fun onStickerSelected(n: Sticker?)

        fun onSwitchChanged(z: Boolean)
    }

    class SwitchHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    val stickers: MutableList<Sticker> = ArrayList()

    /** The selected sticker's index in [stickers], -1 for none. */
    var selectedPosition = -1

    var isSwitchOn = true

    /** Which rows with children are open, by sticker index. */
    val expandStates: MutableMap<Int, Boolean> = HashMap()

    var callback: AdapterCallback? = null

    fun hasHeader(): Boolean = showSwitch

    /** The index of the open row's selected child, -1 when the row has no children. */
    fun getChildrenIndex(position: Int): Int {
        val children = stickers.getOrNull(position)?.children
        return if (children.isNullOrEmpty()) -1 else 0
    }

    fun setStickers(list: List<Sticker>) {
        stickers.clear()
        stickers.addAll(list)
        expandStates.clear()
        if (selectedPosition >= stickers.size) {
            selectedPosition = -1
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        if (hasHeader() && position == 0) {
            return TYPE_SWITCH
        }
        val index = if (hasHeader()) position - 1 else position
        return if (stickers[index].children.isNullOrEmpty()) TYPE_ITEM else TYPE_LARGE_ITEM
    }

    override fun getItemCount(): Int = stickers.size + if (hasHeader()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SWITCH -> SwitchHolder(inflater.inflate(R.layout.garvinia_effect_item_beauty_switch, parent, false))
            TYPE_LARGE_ITEM -> ItemHolder(inflater.inflate(largeItemLayoutId, parent, false))
            else -> ItemHolder(inflater.inflate(itemLayoutId, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SwitchHolder) {
            val switchButton = holder.itemView.findViewById<LiveSwitchButton>(R.id.switch_button)
            // The listener is set after the state, so a rebind does not report the switch again.
            switchButton?.setOnCheckedChangeListener(null)
            switchButton?.isChecked = isSwitchOn
            holder.itemView.findViewById<TextView>(R.id.switch_text)?.setText(
                if (isSwitchOn) R.string.garvinia_effect_switch_button_open else R.string.garvinia_effect_switch_button_close
            )
            switchButton?.setOnCheckedChangeListener(SwitchCheckedListener(this, holder))
            return
        }
        val itemHolder = holder as ItemHolder
        val index = if (hasHeader()) position - 1 else position
        val sticker = stickers[index]
        val selected = isSwitchOn && index == selectedPosition
        itemHolder.itemView.isSelected = selected
        itemHolder.itemView.alpha = if (isSwitchOn) 1f else 0.5f
        itemHolder.itemView.findViewById<TextView>(R.id.tv_name)?.text = sticker.displayName ?: sticker.name
        val expanded = expandStates[index] == true
        itemHolder.itemView.findViewById<View>(R.id.expanded_layout)?.visibility = if (expanded) View.VISIBLE else View.GONE
        itemHolder.itemView.findViewById<View>(R.id.fold_layout)?.let { fold ->
            fold.visibility = if (expanded) View.GONE else View.VISIBLE
        }
        val expandable = !sticker.children.isNullOrEmpty()
        itemHolder.itemView.setOnClickListener(ItemExpandClickListener(this, itemHolder, expandable) { false })
        itemHolder.itemView.findViewById<View>(R.id.expanded_layout)?.setOnClickListener(ItemFoldClickListener(this, index, itemHolder))
        ViewCompat.setAccessibilityDelegate(itemHolder.itemView, RadioAccessibilityDelegate(this, index, itemHolder))
    }

    companion object {
        const val TYPE_SWITCH = 0
        const val TYPE_ITEM = 1
        const val TYPE_LARGE_ITEM = 2
    }
}
