/*
 * Forwards each panel state it receives to the buff view holder's updateSelection, keeping the
 * buff tab's selection in step with the shared panel state.
 */
package app.gift.diy.widget

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftBuffWidget
import app.feature.pageselect.rules.GiftPanelState
import k.o.y_2

class BuffStatusObserver(private val widget: LiveGiftBuffWidget.BuffViewHolder)  : y_2<GiftPanelState.PanelState> {

    /**
     * 监听统一状态，并交给 widget 处理
     */
    override fun onChanged(t: GiftPanelState.PanelState) {
        widget.updateSelection(t)
    }

}
