/*
 * Groups the views of an advanced barrage item, looked up once by id from itemView, plus a mutable
 * settingItem slot that starts as null.
 */
package app.danmaku.ui.item

import android.view.View
import android.widget.LinearLayout
import app.torlarex.widget.style.barrage.BarrageBubbleStyle
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.barrage.view.StrokeColorTextView

class AdvancedBarrageViews(
  itemView: View,
  val barrageLayout: View,
  danmakuSettingConfig: BarrageBubbleStyle,
) {
    var settingItem: BarrageSettingItem? = null
    val itemView = itemView
    /**
     * Both lookups run during construction, so itemView's layout must contain these ids.
     */
    val advancedBarrageText: StrokeColorTextView = this.itemView.findViewById<StrokeColorTextView>(R.id.advanced_barrage)
    val container: LinearLayout = this.itemView.findViewById<LinearLayout>(R.id.container)
}
