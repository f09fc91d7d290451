/*
 * Holds only the static Robust hook field and has no other members.
 */
package app.account;

import com.meituan.robust.ChangeQuickRedirect;

public class ConfigHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

}
