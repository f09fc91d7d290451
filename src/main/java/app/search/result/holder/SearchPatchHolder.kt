/*
 * Holds one ChangeQuickRedirect slot from the Robust library, null until assigned.
 */
package app.search.result.holder

import com.meituan.robust.ChangeQuickRedirect

object SearchPatchHolder {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null
}
