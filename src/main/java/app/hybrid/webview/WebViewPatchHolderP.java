/*
 * Holds only a static ChangeQuickRedirect for PatchProxy lookups.
 */
package app.hybrid.webview;

import com.meituan.robust.ChangeQuickRedirect;

public final class WebViewPatchHolderP {

	public static ChangeQuickRedirect changeQuickRedirect;

}
