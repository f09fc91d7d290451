/*
 * Serves as the one adapter for the common text view type. It inflates the public-screen text
 * layout into a TextMessageViewHolder and binds a BaseTextItem into it. onBind goes through
 * bindItemSafely to bindItem, which casts the holder and the item to their concrete types, so any
 * other holder or item type throws ClassCastException.
 */
package app.room.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.list.holder.TextConfig
import com.bytedance.android.livesdk.interactivity.api.R

object TorlaRexTextAdapter : ItemAdapter<BaseItem, TextViewHolder>{
    override val viewType: TextViewType
        get() = TextViewType.COMMON_TEXT

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): TextViewHolder {
        val layoutId = R.layout.garvinia_item_public_screen_text_message
        val itemView = layoutInflater.inflate(layoutId, parent, false)
        // A RecyclerView child needs RecyclerView.LayoutParams, so when the inflated view has
        // none, it fills the parent's width and wraps its content's height.
        if(itemView.layoutParams==null){
            itemView.layoutParams= RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return TextMessageViewHolder(itemView)
    }

    override fun onBind(holder: TextViewHolder, item: BaseItem, position: Int,payloads:TextConfig) {
        ItemAdapter.ItemAdapterHelper.bindItemSafely(this, holder, item, position,payloads)
    }

    override fun bindItem(holder: TextViewHolder, item: BaseItem, position: Int,payloads:TextConfig) {
        val viewHolder=holder as TextMessageViewHolder
        viewHolder.bind(item as BaseTextItem, position,payloads)
    }
}
