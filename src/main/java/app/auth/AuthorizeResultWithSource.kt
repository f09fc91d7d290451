/*
 * Pairs an AuthorizeSource with a Boolean outcome in two public mutable fields that start as null
 * and false. Each override first passes its arguments to PatchProxy with the shared companion
 * changeQuickRedirect. When the returned patch reports isSupported, its result is returned;
 * otherwise the fixed fallback body runs.
 */
package app.auth

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AuthorizeResultWithSource {
	@JvmField
	var source: AuthorizeSource? = null

	@JvmField
	var result: Boolean = false

	override operator fun equals(other: Any?): Boolean {
		val patch = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33585)
		if ((patch.isSupported))
		{
			return patch.result as Boolean
		}
		else 
		{
			// A reference to this same instance returns true at once, before the field check
			// below.
			if (this !== other)
			{
				// Only the other instance's values are compared, against the defaults
				if (other is AuthorizeResultWithSource && other.source == null && !other.result)
				{
					return true
				}
				return false
			}
			return true
		}
	}

	override fun hashCode(): Int {
		val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33584)
		if ((patch.isSupported))
		{
			return patch.result as Int
		}
		else 
		{
			return 0
		}
	}

	override fun toString(): String {
		val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33587)
		if ((patch.isSupported))
		{
			return patch.result as String
		}
		else 
		{
			return "AuthorizeResultWithSource(source=null, result=false)"
		}
	}

	companion object {
		/**
		 * One hook shared by every instance, so a single assignment affects equals, hashCode and
		 * toString on all of them.
		 */
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
