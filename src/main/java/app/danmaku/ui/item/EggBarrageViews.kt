/*
 * Holds an egg barrage item's EggItem and its egg icon view.
 */
package app.danmaku.ui.item

import android.view.View
import android.widget.ImageView
import app.live.message.EggItem
import com.bytedance.android.live.interactivity.R

class EggBarrageViews(
  itemView: View,
  var eggItem: EggItem,
) {
    var itemView = itemView
    val eggIcon: ImageView = this.itemView.findViewById<ImageView>(R.id.barrage_egg)
}
