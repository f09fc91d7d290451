/*
 * Records the result of a style-model load on the presenter. Success sets contourSetting to true
 * and an error sets it to false; each update is logged and applied inside a block posted through
 * MainThread.post.
 */
package app.carnival.ui

import app.logging.LogUtils
import app.common.util.MainThread
import commerce.filter.callback.LoadCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CarnivalModelDownloadListener(owner: ModelDownloadConsumer<*>) : LoadCallback {
    /**
     * Kept only to reach its presenter.
     */
    val owner = owner

    override fun onSuccess() {
        // If PatchProxy reports the call as supported, the body is skipped and the flag is left
        // untouched.
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 70389).isSupported) return
        MainThread.post {
            LogUtils.info("CARNIVAL_MESSAGE", "Download Model Success")
            owner.presenter.contourSetting = true
        }
    }

    override fun onError(e: Exception) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 70390).isSupported) return
        MainThread.post {
            LogUtils.info("CARNIVAL_MESSAGE", "Download Model Failed")
            // The exception is neither logged nor kept; only the false flag remains.
            owner.presenter.contourSetting = false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
