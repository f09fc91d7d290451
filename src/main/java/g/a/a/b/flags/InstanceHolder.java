/*
 * Holds a volatile static instance slot and the Robust redirect field; nothing here assigns
 * either.
 */
package g.a.a.b.flags;

import com.meituan.robust.ChangeQuickRedirect;

public class InstanceHolder {
  public static volatile InstanceHolder instance;
  public static ChangeQuickRedirect changeQuickRedirect;
}
