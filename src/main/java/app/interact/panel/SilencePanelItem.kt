/*
 * Panel entry with fixed title and icon resources; clicking it only calls the listener's
 * onSilence, so what silencing does is left to the listener.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.renberex.R

internal class SilencePanelItem(action: PanelActionListener) : PanelItem(action) {

    override fun getTitle(): String {
        return ResUtil.getString(R.string.garvinia_live_radio_silence)
    }

    override fun getIconResId(): Int {
        return R.drawable.garvinia_icon_talk_room_silence
    }

    override fun onItemClick(view: View) {
        action.onSilence()
    }
}
