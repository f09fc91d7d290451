/*
 * Supplies the bottom widget layout resource for GiftBottomWidgetLayout.
 */
package gift.panel.widget

import com.bytedance.android.live.gift.R

class GiftBottomWidgetIds : GiftBottomWidgetLayout {
    override fun layoutId(): Int = R.layout.garvinia_dialog_gift_bottom_widget
}
