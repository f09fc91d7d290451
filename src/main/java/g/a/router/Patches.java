/*
 * Holds only the static patch redirect field and no behaviour.
 */
package g.a.router;

import com.meituan.robust.ChangeQuickRedirect;

public class Patches {
    public static ChangeQuickRedirect changeQuickRedirect;
}
