/*
 * Holds an authorization outcome paired with its AuthorizeSource and compares instances by both
 * fields. Every override first passes its arguments to PatchProxy with the shared
 * changeQuickRedirect. When the proxy reports support, the override returns the proxy's result
 * cast to its own return type instead of running its body.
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
		// The cast below throws if a supported proxy returns anything but a Boolean.
		val patch = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 33585)
		if ((patch.isSupported))
		{
			return patch.result as Boolean
		}
		else 
		{
			// Equality compares the fields of this instance with those of the other.
			if (this !== other)
			{
				// Both source and result must match
				if (other is AuthorizeResultWithSource && source == other.source && result == other.result)
				{
					return true
				}
				return false
			}
			// The same reference counts as equal without reading any fields.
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
			// Constant hash keeps equal instances hashing alike.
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
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
