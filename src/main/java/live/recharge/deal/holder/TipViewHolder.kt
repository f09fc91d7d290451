package live.recharge.deal.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.recharge.R

class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Non-null lookup, so the inflated layout must contain R.id.tip_text or construction fails.
     */
    val tipText: TextView = itemView.findViewById(R.id.tip_text)

}
