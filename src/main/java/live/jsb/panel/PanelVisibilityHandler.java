/*
 * Applies the page's panel settings to a WebDialogFragment, where each of the three int flags
 * counts as on only when it equals 1. The settings written are animateEnabled, backPressEnabled
 * and the close icon's visibility.
 */
package live.jsb.panel;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.hybrid.debugconsole.WebDialogFragment;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

public class PanelVisibilityHandler extends CommandMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null before invoke runs, since its fields are written directly.
     */
    public WebDialogFragment panel;

    public PanelVisibilityHandler(WebDialogFragment panel) {
        this.panel = panel;
    }

    /**
     * Values come from the page under the serialized names. Any value other than 1, such as 2 or
     * the int default 0, turns the matching setting off.
     */
    public static final class PanelVisibilityConfig {
        @SerializedName("enable_to_half")
        public int enableToHalf; // 1 - enable, 0 - disable
        @SerializedName("enable_to_full")
        public int enableToFull; // 1 - enable, 0 - disable
        @SerializedName("show_close_icon")
        public int showCloseIcon; // 1 - show, 0 - hide
    }

    @Override
    public Object invoke(Object o, BridgeContext bridgeContext) {
        PanelVisibilityConfig obj = (PanelVisibilityConfig) o;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, bridgeContext}, this, changeQuickRedirect, false, 5568);
        if (result.isSupported) {
            return result.result;
        }
        // enable_to_half feeds animateEnabled and enable_to_full feeds backPressEnabled.
        panel.animateEnabled = obj.enableToHalf == 1;
        panel.backPressEnabled = obj.enableToFull == 1;
        boolean showCloseIcon = obj.showCloseIcon == 1;
        // The icon goes through setIconVisibility rather than a direct field write, unlike the two
        // flags above.
        panel.setIconVisibility(showCloseIcon);
        return null;
    }
}
