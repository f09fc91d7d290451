/*
 * Holds only the static PatchProxy hook field and declares no constants.
 */
package g.a.patch;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchConstants {
    public static ChangeQuickRedirect changeQuickRedirect;
}
