/*
 * Shared click handler for the conflict hint; it shows the resource toast about a sticker
 * repelling beauty.
 */
package effect.ui.decor

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.live.effect.R

object RepelToastClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtils.showResToast(R.string.garvinia_effect_sticker_repel_beauty_toast)
    }
}
