/*
 * Declares a single check for whether a notch is supported.
 */
package app.common.util.notch;

import android.content.Context;

public interface NotchChecker {
    boolean supportsNotch(Context context);
}
