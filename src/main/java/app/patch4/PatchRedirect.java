/*
 * Holds only a static ChangeQuickRedirect field for PatchProxy lookups.
 */
package app.patch4;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirect {
    public static ChangeQuickRedirect changeQuickRedirect;
}
