/*
 * Accessibility delegate that presents a LiveSwitchButton to accessibility services as a checkable
 * ToggleButton whose checked state mirrors the button's checked field.
 */
package app.live.interaction;

import android.view.View;
import android.widget.ToggleButton;

import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * 无障碍开关按钮 delegate
 */

public class SwitchAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final LiveSwitchButton switchButton;

    public SwitchAccessibilityDelegate(LiveSwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.unwrap().setCheckable(true);
        // Read each time node info is built, so the reported state follows the current switch
        // value.
        boolean currentChecked = switchButton.checked;
        info.unwrap().setChecked(currentChecked);
        // Reporting the ToggleButton class name lets services describe the view as a toggle.
        String className = ToggleButton.class.getName();
        info.unwrap().setClassName(className);
    }
}
