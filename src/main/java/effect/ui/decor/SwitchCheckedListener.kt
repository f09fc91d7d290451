/*
 * Reacts to the header switch. It stores the state in the adapter and relabels the switch. When
 * the switch is turned off, it also clears the selection, tells the callback nothing is selected
 * and redraws the previously selected row. In every case it then reports the new state.
 */
package effect.ui.decor

import android.widget.TextView
import app.common.util.ScreenUtils2
import com.bytedance.android.live.effect.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton

class SwitchCheckedListener(
    private val adapter: BeautyAdapter,
    private val holder: BeautyAdapter.SwitchHolder
) : LiveSwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        button: LiveSwitchButton?,
        isChecked: Boolean
    ) {
        adapter.isSwitchOn = isChecked
        holder.itemView.findViewById<TextView>(R.id.switch_text).text = ScreenUtils2.getString(if (isChecked) R.string.garvinia_effect_switch_button_open else R.string.garvinia_effect_switch_button_close)
        if (!isChecked) {
            // Sticker 2 is row 3 below the header. If nothing was selected, -1 maps to row 0, the
            // header itself.
            val unSelectedPos = adapter.selectedPosition
            adapter.selectedPosition = -1
            adapter.callback?.onStickerSelected(null)
            // items are shifted by the header row
            adapter.notifyItemChanged(unSelectedPos + 1)
        }
        adapter.callback?.onSwitchChanged(isChecked)
    }

}
