/*
 * Declares only a static instance slot and a static redirect field.
 */
package hotupdate.receiver;

import com.meituan.robust.ChangeQuickRedirect;

public class ReceiverHolder {
  public static volatile ReceiverHolder instance;
  public static ChangeQuickRedirect changeQuickRedirect;

}
