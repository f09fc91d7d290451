/*
 * Two-value choice, RETURN or CONTINUE, plus a static patch hook field.
 */
package app.download.error;

import com.meituan.robust.ChangeQuickRedirect;

public enum ResponseAction {
    RETURN, CONTINUE;
    public static ChangeQuickRedirect changeQuickRedirect;

    ResponseAction() {
    }
}
