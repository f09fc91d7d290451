/*
 * Forwards text switcher taps to the room widget: both item and hint clicks notify the widget,
 * then move its dialog to tab 1 when a dialog view model exists.
 */
package app.ktv.room.dialog.main.listener

import com.bytedance.android.livesdk.ktvimpl.base.view.KtvTextSwitcher
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main.KtvRoomMainWidget

class KtvTextSwitcherListener(
    private val widget: KtvRoomMainWidget,
) : KtvTextSwitcher.TextSwitchListener {

    /**
     * Stores the clicked text as the search keyword before switching to tab 1.
     */
    override fun onItemClick(specialText: String) {
        widget.onEntryClicked()

        widget.dialogViewModel?.keyWord = specialText
        widget.dialogViewModel?.onTabChanged(1)
    }

    override fun onHintClick(defaultText: String) {
        widget.onEntryClicked()

        // The hint leaves the search keyword as it was.
        widget.dialogViewModel?.onTabChanged(1)
    }
}
