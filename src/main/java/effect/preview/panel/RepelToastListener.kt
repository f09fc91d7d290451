/*
 * A stateless click listener that shows a fixed string-resource toast; BeautyFragment attaches it
 * to its toast view.
 */
package effect.preview.panel

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.live.effect.R

object  RepelToastListener  : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtils.showResToast(R.string.garvinia_effect_sticker_repel_beauty_toast)
    }
}
