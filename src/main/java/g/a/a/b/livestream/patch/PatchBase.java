/*
 * Abstract base that holds only a shared static ChangeQuickRedirect for PatchProxy.
 */
package g.a.a.b.livestream.patch;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PatchBase {

    public static ChangeQuickRedirect changeQuickRedirect;
}
