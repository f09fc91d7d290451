package g.a.a.b.flags;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Carries only the Robust redirect hook and has no state of its own.
 */
public class PatchFlags {
  public static ChangeQuickRedirect changeQuickRedirect;
}
