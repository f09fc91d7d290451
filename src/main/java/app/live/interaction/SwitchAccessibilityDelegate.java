package app.live.interaction;

import android.view.View;
import android.widget.ToggleButton;

import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton;

import k.i.i.a;
import k.i.i.g0.d;

/**
 * 无障碍开关按钮 delegate
 */

public class SwitchAccessibilityDelegate extends a {

    public final LiveSwitchButton switchButton;

    public SwitchAccessibilityDelegate(LiveSwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, d info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.a.setCheckable(true);
        boolean currentChecked = switchButton.checked;
        info.a.setChecked(currentChecked);
        String className = ToggleButton.class.getName();
        info.a.setClassName(className);
    }
}
