/*
 * Class whose only member is a static ChangeQuickRedirect field.
 */
package app.patch2;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
