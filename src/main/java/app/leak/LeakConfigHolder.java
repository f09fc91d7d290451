package app.leak;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the static patch redirect field.
 */
public class LeakConfigHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
