/*
 * Holds only a static patch redirect field and has no other members.
 */
package app.live.enteranim.base;

import com.meituan.robust.ChangeQuickRedirect;

public class EnterAnimPatchHolder {
	public static ChangeQuickRedirect changeQuickRedirect;
}
