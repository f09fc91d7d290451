/*
 * Click listener that only hides the widget's guide; the clicked view is not used.
 */
package app.room.episodelist

import android.view.View
import com.bytedance.android.livesdk.chatroom.vs.operate.HybridMoreSpectacularWidget

class SpectacularClickListener(private val widget: HybridMoreSpectacularWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.widget.hideGuide()
    }
}
