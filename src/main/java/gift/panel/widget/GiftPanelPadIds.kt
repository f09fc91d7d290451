/*
 * Keeps GiftPanelIds ids and background but returns the pad panel layout.
 */
package gift.panel.widget

import com.bytedance.android.live.gift.R

class GiftPanelPadIds : GiftPanelIds() {
    override fun layoutId(): Int = R.layout.garvinia_douyin_gift_panel_widget_pad
}
