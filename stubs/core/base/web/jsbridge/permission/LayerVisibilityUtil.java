// Stand-in for the web jsbridge2 framework's switch holder (core.base.web.jsbridge.permission; the
// framework is not served): only its switch-config type is named, by IJsBridge2Config.
package core.base.web.jsbridge.permission;

public final class LayerVisibilityUtil {
    private LayerVisibilityUtil() {
    }

    /** The bridge's switches; no member of it is called. */
    public interface SwitchConfig {
    }
}
