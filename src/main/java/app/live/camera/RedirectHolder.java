/*
 * Holds only a public static ChangeQuickRedirect field, which stays null until something assigns
 * it.
 */
package app.live.camera;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
}
