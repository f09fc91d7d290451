/*
 * Final class holding only one static ChangeQuickRedirect field.
 */
package app.patch5;

import com.meituan.robust.ChangeQuickRedirect;

final public class FinalPatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

}
