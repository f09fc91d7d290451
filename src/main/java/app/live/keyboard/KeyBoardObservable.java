/*
 * Picks a keyboard detection strategy from a config value when built, and keeps a list of panel
 * listeners that notifyStateChanged forwards visibility and height to, in the order they were
 * added.
 */
package app.live.keyboard;

import android.view.ViewGroup;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardObservable {

    /**
     * When PatchProxy reports a call as supported, each method below returns without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first addListener call, so it stays null until then, and remove and notify do
     * nothing while it is null.
     */
    public List<InputPanelListener> listeners;
    public final KeyboardCallback strategy;

    public KeyBoardObservable(ViewGroup roomRootView) {

        // Example: the value 2 picks KeyboardLayoutTracker, while 0 or any unlisted value such as
        // 5 falls through to KeyboardHeightDetector.
        int keyboardStrategy = LiveConfigSettingKeys.LIVE_KEYBOARD_STRATEGY.getValue();

        switch (keyboardStrategy) {
            case 1:
                strategy = new MaxHeightMeasurer();
                break;
            case 2:
                strategy = new KeyboardLayoutTracker();
                // ViewGroups skip drawing by default; this lets the root view's onDraw run.
                roomRootView.setWillNotDraw(false);
                break;
            case 0:
            default:
                strategy = new KeyboardHeightDetector();
        }
    }

    public void addListener(InputPanelListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 7183).isSupported) {
            return;
        }

        if (listeners == null) {
            listeners = new ArrayList<InputPanelListener>();
        }

        // There is no duplicate check: a listener added twice is notified twice and needs two
        // removals.
        this.listeners.add(listener);
    }

    public void removeListener(InputPanelListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 7182).isSupported) {
            return;
        }
        List<InputPanelListener> listeners = this.listeners;
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public final void notifyStateChanged(boolean isVisible, int keyboardHeight) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), new Integer(keyboardHeight)}, this,
                changeQuickRedirect, false, 7181).isSupported) {
            return;
        }

        List<InputPanelListener> listeners = this.listeners;
        if (listeners != null) {
            for (InputPanelListener listener : listeners) {
                listener.onStateChanged(isVisible, keyboardHeight);
            }
        }
    }
}
