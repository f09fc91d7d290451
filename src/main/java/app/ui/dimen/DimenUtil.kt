/*
 * Converts density-independent pixels to pixels by multiplying by the system display density; for
 * example, 16 dp at density 2.75 gives 44.0 px.
 */
package app.ui.dimen

import android.content.res.Resources
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public object DimenUtil {
	@JvmStatic
	public fun dpToPx(dp: Float): Float {
		val patch = PatchProxy.proxy(arrayOf<Any?>(dp), null, changeQuickRedirect, true, 12787)
		if ((patch.isSupported))
		{
			return patch.result as Float
		}
		else 
		{
			// Reads the system Resources instead of a Context's, so no Context is needed. The
			// result is an unrounded Float, so callers must round or truncate it themselves.
			return (Resources.getSystem().displayMetrics.density * dp)
		}
	}

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null
}
