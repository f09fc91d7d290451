/*
 * Builds the spoken label for the sing-along toggle by joining a fixed prefix string and an on or
 * off suffix. The widget's alongWithOn flag is read each time node info is requested, so the label
 * always matches the current toggle state.
 */
package app.ktv.musicpanel

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvMusicControllerWidget
import app.common.util.ScreenUtils2
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class SingAlongAccessibilityDelegate(val widget: KtvMusicControllerWidget) :
    AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // A null info returns right after the base call, leaving the default fields.
        info ?: return
        // For example, when alongWithOn is true, the description is the prefix string, a single
        // space, then the on string. When it is false, the off string is used instead.
        if (widget.alongWithOn) {
            info.contentDescription = ScreenUtils2.getString(R.string.garvinia_ktv_sing_along_with) + " " + ScreenUtils2.getString(R.string.garvinia_ktv_sing_along_with_on_china)
        } else {
            info.contentDescription = ScreenUtils2.getString(R.string.garvinia_ktv_sing_along_with) + " " + ScreenUtils2.getString(R.string.garvinia_ktv_sing_along_with_off_china)
        }
    }
}
