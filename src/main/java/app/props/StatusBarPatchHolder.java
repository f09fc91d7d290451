/*
 * Static ChangeQuickRedirect that StatusBarUtils uses for its decor-view flag checks.
 */
package app.props;

import com.meituan.robust.ChangeQuickRedirect;

public final class StatusBarPatchHolder {

	public static ChangeQuickRedirect changeQuickRedirect;
}
