/*
 * Passes video view parameters from KVData updates to the widget's layout adjustment, and skips
 * null updates.
 */
package app.room.episodelist

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.operate.HybridMoreSpectacularWidget
import com.bytedance.ies.sdk.widgets.KVData
import app.live.interaction.VideoViewParams

class SpectacularDataObserver(private val widget: HybridMoreSpectacularWidget) :
        Observer<KVData> {

    override fun onChanged(data: KVData?) {
        if (data != null) {
            // The cast throws if the payload is not VideoViewParams.
            this.widget.adjustLayout(data.data as VideoViewParams)
        }
    }
}
