/*
 * Keeps references to a gift barrage item's subviews, found once by id in itemView, together with
 * the BarrageItem.Config it was built with. Callers change the icon, description, combo count and
 * group count through these fields.
 */
package app.danmaku.ui.item

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import barrage.render.BarrageItem
import com.bytedance.android.live.interactivity.R

class GiftViews(
  itemView: View,
  config: BarrageItem.Config,
) {
    val itemView = itemView
    val config = config
    /**
     * The layout fields are typed as plain View, so callers get only the View API even though the
     * lookups use RelativeLayout, LinearLayout and FrameLayout.
     */
    val contentLayout: View = itemView.findViewById<RelativeLayout>(R.id.gift_content_layout)
    val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_gift_icon)
    val description: TextView = itemView.findViewById<TextView>(R.id.tv_gift_description)
    val comboCount: TextView = itemView.findViewById<TextView>(R.id.tv_gift_combo_count)
    val groupCountLayout: View = itemView.findViewById<LinearLayout>(R.id.gift_group_count_layout)
    val groupCount: TextView = itemView.findViewById<TextView>(R.id.tv_gift_group_count)
    val barrageLayout: View = itemView.findViewById<FrameLayout>(R.id.gift_barrage_layout)
    val comboPrefix: TextView = itemView.findViewById<TextView>(R.id.tv_gift_combo_prefix)
    val groupCountPrefix: TextView = itemView.findViewById<TextView>(R.id.tv_gift_group_count_prefix)

}
