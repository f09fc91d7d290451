/*
 * Holds one static patch redirect field and nothing else.
 */
package app.patch6;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
