/*
 * Presents the play control to accessibility services as a button whose spoken label follows the
 * music panel's paused state. Each time node info is built, the label is read fresh from the
 * panel, the selected flag is cleared, and the Button class name is reported.
 */
package app.ktv.musicpanel

import android.view.View
import android.widget.Button
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvMusicControllerWidget
import app.common.util.ScreenUtils2
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * 音乐控制器无障碍代理
 * 根据播放器的暂停状态为播放按钮提供无障碍描述
 *
 * @param widget 音乐控制器 Widget 实例
 */
internal class MusicControllerAccessibilityDelegate(
    val widget: KtvMusicControllerWidget
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View?,
        info: AccessibilityNodeInfoCompat?
    ) {
        // The base call fills the default fields first, so the values set below replace them.
        super.onInitializeAccessibilityNodeInfo(host, info)

        // With a null host, the method returns before any field is changed.
        host ?: return
        // If musicPanel is null, no description is set, but the selected flag and class name are
        // still applied.
        widget.musicPanel?.let {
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
