/*
 * Permission result listener whose grant and deny handlers both return without acting. Apart from
 * the patch-proxy guard, neither outcome changes any state here.
 */
package app.live.comment.audio

import app.permission.callback.PermissionResultListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PermissionCallback : PermissionResultListener {

	override fun onGrantedPermissions(vararg permissions: String) {
		if (PatchProxy.proxy(arrayOf(permissions), this, changeQuickRedirect, false, 68321).isSupported) {
			return
		}
		//申请权限成功
	}

	override fun onDeniedPermissions(vararg permissions: String) {
		if (PatchProxy.proxy(arrayOf(permissions), this, changeQuickRedirect, false, 68322).isSupported) {
			return
		}
	}
	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
