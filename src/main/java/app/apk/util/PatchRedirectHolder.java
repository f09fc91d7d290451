/*
 * Holds only a static hot-patch redirect field and declares no other members.
 */
package app.apk.util;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirectHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

}
