/*
 * Forwards each panel state it receives to the DIY card view holder's updateSelectedState, so the
 * card's selection follows the shared gift panel state.
 */
package app.gift.diy.cache

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.diy.DIYGiftWidget
import app.feature.pageselect.rules.GiftPanelState
import k.o.y_2

class DiyGiftObserver<T>(private val widget: DIYGiftWidget.CardViewHolder)  : y_2<GiftPanelState.PanelState> {

    /**
     * 监听统一状态，并交给 widget 处理
     */
    override fun onChanged(t: GiftPanelState.PanelState) {
        widget.updateSelectedState(t)
    }

}
