/*
 * Names three bridge feature switches; the enum holds no behavior of its own.
 */
package jsbridge.permission;

import com.meituan.robust.ChangeQuickRedirect;

public enum BridgeFeature {
    XSS_CALLBACK_ID_SWITCH,
    PERMISSION_CONFIG_SYNC_PARSE_SWITCH,
    PERMISSION_CONFIG_DEFAULT_FETCHED;

    public static ChangeQuickRedirect changeQuickRedirect;
}
