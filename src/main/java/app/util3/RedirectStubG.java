/*
 * Holds only a static patch redirect field, with no behaviour of its own.
 */
package app.util3;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectStubG {
	public static ChangeQuickRedirect changeQuickRedirect;
}
