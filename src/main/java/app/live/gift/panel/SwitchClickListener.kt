/*
 * Forwards clicks to GiftSwitchImageView.onButtonClick for the switch image, passing the clicked
 * view when it is an HSImageView and null otherwise.
 */
package app.live.gift.panel

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView

class SwitchClickListener(
    private val switchImage: GiftSwitchImageView
) : View.OnClickListener {
    override fun onClick(v: View) {
        GiftSwitchImageView.onButtonClick(switchImage, v as? HSImageView)
    }
}
