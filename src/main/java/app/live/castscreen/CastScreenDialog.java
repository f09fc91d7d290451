/*
 * Shows a dialog that either rises from the bottom or docks to the side, fixed per instance by the
 * bottomStyle flag. The constructor picks the theme and gravity, onStart clears the window
 * background and sizes the window for that style, and show and dismiss wrap the visible period
 * with acquire and release calls on two shared singletons.
 */
package app.live.castscreen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

import com.bytedance.android.live.utility.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.widget.DialogRegistry;
import app.accessibility.widget.LoadingTracker;

public class CastScreenDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class loads, so a later settings change does not alter which bottom theme
     * new dialogs get.
     */
    public static final boolean phoneAdapterEnabled = LiveConfigSettingKeys.LIVE_CAST_SCREEN_PHONE_ADAPTER_CONFIG_SETTING.getValue().booleanValue();
    public boolean bottomStyle;

    public CastScreenDialog(Context context, boolean bottomStyle) {
        // The theme is one of three: a bottom dialog with the flag on gets the portrait bottom
        // style, a bottom dialog with it off gets the common bottom style, and any side dialog
        // gets the right style whatever the flag.
        super(context, bottomStyle ? phoneAdapterEnabled ? R.style.garvinia_CommonBottomDialog_New_Portrait_Style : R.style.garvinia_CommonBottomDialog : R.style.garvinia_CommonRightDialog);
        Window window = getWindow();
        if (window != null) {
            getWindow().requestFeature(1);
            if (bottomStyle) {
                window.setGravity(80);
            } else {
                window.setGravity(Gravity.END);
            }
        }
        this.bottomStyle = bottomStyle;
    }

    @Override // android.app.Dialog
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35496).isSupported) {
            return;
        }
        super.show();
        // Acquired only after super.show returns and released in the same order in dismiss, so
        // each show should be matched by exactly one dismiss.
        DialogRegistry.getInstance().acquire();
        LoadingTracker.getInstance().acquire();
    }

    @Override // android.app.Dialog
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35495).isSupported) {
            return;
        }
        super.dismiss();
        DialogRegistry.getInstance().release();
        LoadingTracker.getInstance().release();
    }

    @Override // android.app.Dialog
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35494).isSupported) {
            return;
        }
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (this.bottomStyle) {
                // The width and height arguments are swapped between the two styles, so the bottom
                // sheet and the side panel stretch along different axes.
                window.setLayout(-1, -2);
            } else {
                window.setLayout(-2, -1);
            }
        }
    }
}
