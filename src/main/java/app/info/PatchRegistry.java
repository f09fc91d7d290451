/*
 * Holds only the static redirect field that PatchProxy consults; it declares nothing else.
 */
package app.info;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;

}
