/*
 * Click handler for a buff tab that posts a ClickBuffTabEvent carrying the holder's buff panel to
 * GiftViewModels on every click, so the shared panel state changes.
 */
package app.gift.diy.widget

import android.view.View
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftBuffWidget
import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.GiftViewModels

class BuffClickListener(private val widget: LiveGiftBuffWidget.BuffViewHolder) : View.OnClickListener {

    /**
     * 点击后更新状态机中心
     */
    override fun onClick(v: View?) {
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.ClickBuffTabEvent(widget.mBuffPanel))
    }

}
