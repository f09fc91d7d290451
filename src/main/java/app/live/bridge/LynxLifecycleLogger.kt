/*
 * Subclasses override the open hooks to react to Lynx view lifecycle events. Every method, log
 * included, first hands its arguments to PatchProxy and returns early if a patch handles the call.
 * Otherwise each hook sends a fixed text to log, which writes to Logcat under the Lynx-Lifecycle
 * tag only when LocalTestUtils.isLocalTest2 returns true. No state is kept, so the hooks can be
 * called in any order or repeatedly.
 */
package app.live.bridge

import android.util.Log
import com.lynx.tasm.LynxView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.LocalTestUtils
import g.r.f.d
import g.r.f.h
import org.json.JSONException

/**
 * Lifecycle callbacks for a Lynx view; this base implementation only logs each event.
 */
open class LynxLifecycleLogger {
    fun log(string: String?) {
        // Because log is proxied too, a patch can change logging on its own, apart from the hook
        // that called it.
        if (PatchProxy.proxy(
                arrayOf<Any?>(string),
                this,
                changeQuickRedirect,
                false,
                27665
            ).isSupported
        ) {
            return
        }
        // The null assertion sits inside this branch, so log(null) throws only when the local-test
        // check passes and otherwise does nothing.
        if (LocalTestUtils.isLocalTest2()) {
            Log.i("Lynx-Lifecycle", string!!)
        }
    }

    /**
     * The builder goes only to the proxy; the base body does not read it.
     */
    open fun onBeforeLynxInstanceCreated(builder: h) {
        if (PatchProxy.proxy(
                arrayOf(builder),
                this,
                changeQuickRedirect,
                false,
                27670
            ).isSupported
        ) {
            return
        }
        log("on before lynx instance created")
    }

    /**
     * url and path are passed to the proxy but left out of the logged text.
     */
    open fun onBeforeTemplateRender(lynxView: LynxView, url: String, path: String) {
        if (PatchProxy.proxy(
                arrayOf(lynxView, url, path),
                this,
                changeQuickRedirect,
                false,
                27674
            ).isSupported
        ) {
            return
        }
        log("on before template render")
    }

    open fun onLoadSuccess(lynxView: LynxView) {
        if (PatchProxy.proxy(
                arrayOf(lynxView),
                this,
                changeQuickRedirect,
                false,
                27676
            ).isSupported
        ) {
            return
        }
        log("on load success")
    }

    open fun onLynxInstanceCreated(lynxView: LynxView) {
        if (PatchProxy.proxy(
                arrayOf(lynxView),
                this,
                changeQuickRedirect,
                false,
                27678
            ).isSupported
        ) {
            return
        }
        log("on lynx instance created")
    }

    open fun onPageStart(lynxView: LynxView, url: String?) {
        if (PatchProxy.proxy(
                arrayOf(lynxView, url),
                this,
                changeQuickRedirect,
                false,
                27667
            ).isSupported
        ) {
            return
        }
        log("on page start")
    }

    /**
     * The error object e is not logged; only the fixed text is.
     */
    open fun onReceivedError(lynxView: LynxView, e: d?) {
        if (PatchProxy.proxy(
                arrayOf(lynxView, e),
                this,
                changeQuickRedirect,
                false,
                27673
            ).isSupported
        ) {
            return
        }
        log("on received error")
    }

    /**
     * Logs the same text as onReceivedError and leaves out message, so Logcat alone does not show
     * which of the two ran.
     */
    open fun onReceivedErrorMessage(lynxView: LynxView, message: String?) {
        if (PatchProxy.proxy(
                arrayOf(lynxView, message),
                this,
                changeQuickRedirect,
                false,
                27669
            ).isSupported
        ) {
            return
        }
        log("on received error")
    }

    open fun onFirstScreen(lynxView: LynxView) {
        if (PatchProxy.proxy(
                arrayOf(lynxView),
                this,
                changeQuickRedirect,
                false,
                27666
            ).isSupported
        ) {
            return
        }
        log("on first screen")
    }

    /**
     * Having no parameters, it passes an empty array to the proxy.
     */
    open fun onRelease() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                27663
            ).isSupported
        ) {
            return
        }
        log("on release")
    }

    /**
     * Throws makes JSONException a checked exception for Java callers and overrides; the base body
     * raises none of its own.
     */
    @Throws(JSONException::class)
    open fun onTemplateLoaded(lynxView: LynxView, bSuccess: Boolean) {
        // the flag is passed to the patch proxy as a Byte
        if (PatchProxy.proxy(
                arrayOf<Any?>(lynxView, (if (bSuccess) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                27664
            ).isSupported
        ) {
            return
        }
        log("on template loaded")
    }

    companion object {
        /**
         * One redirect serves all eleven proxied methods of this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
