/*
 * Holds only a nullable patch redirect, which stays null until something assigns it.
 */
package app.gift.binding.impl

import com.meituan.robust.ChangeQuickRedirect

class PatchRegistry {
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
