package app.leak;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the static patch redirect field.
 */
public class LeakUploadHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
