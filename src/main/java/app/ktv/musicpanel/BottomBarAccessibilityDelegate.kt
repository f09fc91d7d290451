/*
 * Labels the bottom bar's play control for accessibility services: on node init it reads the pause
 * state from the widget's ktvController, sets a spoken label, clears the selected flag and reports
 * the node as a Button.
 */
package app.ktv.musicpanel

import android.view.View
import android.widget.Button
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvComponentMusicControllerBottomBarWidget
import app.common.util.ScreenUtils2
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * 底部操作栏无障碍代理
 * 根据播放器的暂停状态为播放按钮提供无障碍描述
 */
internal class BottomBarAccessibilityDelegate(
    private val widget: KtvComponentMusicControllerBottomBarWidget
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View?,
        info: AccessibilityNodeInfoCompat?
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // A null host skips every override below, so the node keeps only what the default delegate
        // filled in.
        host ?: return
        widget.ktvController?.let {
            // Paused picks the sing_pause string, otherwise sing_start; a null ktvController
            // leaves super's description, but the two settings below still apply.
            info?.contentDescription = if (it.isPaused()) {
                ScreenUtils2.getString(R.string.garvinia_ktv_sing_pause)
            } else
                ScreenUtils2.getString(R.string.garvinia_ktv_sing_start)
        }
        // 移除选中标记
        info?.isSelected = false
        // 自定义类名 - 按钮
        info?.className = Button::class.java.name
    }
}
