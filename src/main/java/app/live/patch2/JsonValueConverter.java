/*
 * A class with no behaviour: its one member is a static ChangeQuickRedirect slot, null until
 * assigned.
 */
package app.live.patch2;

import com.meituan.robust.ChangeQuickRedirect;

public class JsonValueConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
}
