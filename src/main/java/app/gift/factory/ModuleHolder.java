/*
 * Holds only the Robust patch hook field and has no other state or behavior.
 */
package app.gift.factory;

import com.meituan.robust.ChangeQuickRedirect;

public final class ModuleHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
}
