/*
 * Builds the link requesters used by callers. Every factory first asks a patch hook, returning
 * whatever the patch supplies, and otherwise builds a fixed set of objects. Depending on the
 * factory, the result is a camera permission requester alone, the same requester wrapped in
 * ServerPermissionChecker2, a relay over a chain of login, Android permission and server checkers,
 * or ServerPermissionChecker2 with nothing inside.
 */
package live.link.request

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import linkcheck.permission.AndroidPermissionChecker
import linkcheck.permission.CheckerRelay
import linkcheck.permission.LoginChecker
import linkcheck.permission.ServerPermissionChecker
import linkcheck.permission.ServerPermissionChecker2
import linkcheck.permission.SimpleLinkRequester
import live.sytato.request.RequestParams

object LinkRequests {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Creates the camera permission requester.
     */
    @JvmStatic
    fun create(enabled: Boolean = false): LinkRequester<Any> {
        // The patch receives the flag as a byte, 1 for true and 0 for false.
        val result = PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte()), null, changeQuickRedirect, true, 20072)
        if (result.isSupported) {
            return result.result as LinkRequester<Any>
        }
        return SimpleLinkRequester(enabled = enabled)
    }

    /**
     * Creates the camera permission requester wrapped by [ServerPermissionChecker2].
     */
    @JvmStatic
    fun createVoidRequester(): LinkRequester<Any> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 20064)
        if (result.isSupported) {
            return result.result as LinkRequester<Any>
        }
        val requester = SimpleLinkRequester()
        // The wrapper gets a requester built with the default flag false, so this path always uses
        // the general camera denial text.
        return ServerPermissionChecker2(requester)
    }

    @JvmStatic
    fun createPublisherRequester(): LinkRequester<RequestParams> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 20069)
        if (result.isSupported) {
            return result.result as LinkRequester<RequestParams>
        }
        // The public entry and this private builder each check the patch hook separately, so
        // either one can be patched on its own.
        return this.buildPublisherRequester()
    }

    private fun buildPublisherRequester(): LinkRequester<RequestParams> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 20065)
        if (result.isSupported) {
            return result.result as LinkRequester<RequestParams>
        }
        // Each checker wraps the one built before it: the login checker sits innermost and
        // CheckerRelay outermost.
        val loginChecker = LoginChecker()
        val androidPermissionChecker = AndroidPermissionChecker(loginChecker)
        val serverPermissionChecker = ServerPermissionChecker(androidPermissionChecker)
        return CheckerRelay(serverPermissionChecker)
    }

    @JvmStatic
    fun createNullRequester(): LinkRequester<Any> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 20070)
        if (result.isSupported) {
            return result.result as LinkRequester<Any>
        }
        // The server checker is built here with no inner requester.
        return ServerPermissionChecker2(null)
    }
}
