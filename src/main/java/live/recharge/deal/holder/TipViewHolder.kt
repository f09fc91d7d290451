package live.recharge.deal.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.recharge.R

class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Non-null lookup, so the inflated layout must contain R.id.tip_text or construction fails.
     */
    val tipText: TextView = itemView.findViewById(R.id.tip_text)

    /**
     * Prices come in hundredths; the tip shows whole units, as the input field does on selection.
     */
    fun bind(price: Long) {
        tipText.text = (price / 100f).toInt().toString()
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TipViewHolder = TipViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_custom_recharge_dialog_deal_tip, parent, false)
        )
    }
}
