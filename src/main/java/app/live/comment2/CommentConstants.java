/*
 * Holds only the static redirect slot; it declares no constants.
 */
package app.live.comment2;

import com.meituan.robust.ChangeQuickRedirect;

public class CommentConstants {
  public static ChangeQuickRedirect changeQuickRedirect;
}
