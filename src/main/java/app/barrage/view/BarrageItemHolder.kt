/*
 * Looks up the normal barrage layout, icon and text views inside an inflated barrage item once, at
 * construction, and keeps them with the item's Config. BarrageIconLoader writes loaded icons into
 * barrageIcon.
 */
package app.barrage.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import barrage.render.BarrageItem.Config
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.barrage.view.StrokeColorTextView
import com.meituan.robust.ChangeQuickRedirect

class BarrageItemHolder(val itemView: View, val config: Config) {

    val barrageLayout: LinearLayout
    val barrageIcon: ImageView
    val barrageText: StrokeColorTextView

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        barrageLayout = itemView.findViewById(R.id.normal_barrage_layout)
        barrageIcon = itemView.findViewById(R.id.barrage_icon)
        barrageText = itemView.findViewById(R.id.barrage_text)
    }
}
