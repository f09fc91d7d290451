/*
 * Gates debug error reporting, capture switches and schema checks behind the local-test check and
 * forwards them into the shared DebugHybridTools state; the page-auth and session lookups run
 * without that gate.
 */
package app.jsbridge.call

import android.net.Uri
import app.bridge.jsb.HostWhiteListProvider
import app.common.util.LocalTestUtils

object DebugFacade {

    fun isDebugActive(): Boolean {
        return LocalTestUtils.isLocalTest()
    }

    @JvmStatic
    fun reportError(code: Int, msg: String) {
        if (!isDebugActive()) {
            return
        }
        DebugHybridTools.setError(code, msg)
    }

    @JvmStatic
    fun enableLogCapture() {
        if (!isDebugActive()) {
            return
        }
        if (LocalTestUtils.isLocalTest()) {
            DebugHybridTools.hasStarted = true;
        }
    }

    @JvmStatic
    fun enableRequestCapture() {
        if (!isDebugActive()) {
            return
        }
        if (LocalTestUtils.isLocalTest()) {
            DebugHybridTools.recording = true
        }

    }

    @JvmStatic
    fun hasPageAuth(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        // A host passes when it equals a whitelist entry or is a subdomain of one: with entry
        // "b.c", host "a.b.c" passes but "ab.c" fails because the dot is required. A null url, or
        // one without a host, returns false.
        return HostWhiteListProvider().any { host == it || host.endsWith(".$it") }
    }

    @JvmStatic
    fun getInvalidKeys(originSchema: String?, isLynx: Boolean): List<String>? {
        if (!isDebugActive()) {
            return null
        }
        return SchemaChecker.findUnknownKeys(originSchema, isLynx)
    }

    @JvmStatic
    fun getPubParam(): Any? {
        return DebugHybridTools.currentSession
    }

    @JvmStatic
    fun getPageLoadingInfo(): String {
        return if (DebugHybridTools.hasError) {
            "页面加载：${DebugHybridTools.lastErrorMessage}"
        } else {
            "页面加载：加载正常"
        }
    }
}
