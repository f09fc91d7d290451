/*
 * Holds only a static Robust redirect slot and has no behavior of its own.
 */
package emoji.patch;

import com.meituan.robust.ChangeQuickRedirect;

public class EmojiPatchHolder {

  public static ChangeQuickRedirect changeQuickRedirect;
}
