/*
 * Holds only the static hot-patch redirect field.
 */
package net.lorlenor;

import com.meituan.robust.ChangeQuickRedirect;

public class SpeedSample {

    public static ChangeQuickRedirect changeQuickRedirect;
}
