/*
 * Class-level ChangeQuickRedirect holder, with no other members.
 */
package app.live.player.k3;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
