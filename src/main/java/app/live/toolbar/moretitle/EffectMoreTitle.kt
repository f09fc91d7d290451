/*
 * Title for the beauty panel: always returns the effect title, regardless of the viewer's role.
 */
package app.live.toolbar.moretitle

import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.R

class EffectMoreTitle : DefaultMoreTitle() {
    override fun getTitle(): String? {
        return ScreenUtils2.getString(R.string.garvinia_broadcast_more_dialog_title_effect)
    }
}
