/*
 * Maps the verify flow's result to a VerifyCallback code: a finished flow reports 3 and an
 * unfinished one 1, matching the codes documented on VerifyCallback. With no callback, nothing is
 * reported.
 */
package live.verify.ui

import com.meituan.robust.ChangeQuickRedirect
import live.verify.callback.VerifyCallback
import app.live.patch2.ZhimaVerifyHelper

internal class VerifyResultCallback : ZhimaVerifyHelper.VerifyResultCallback {
    private val callback: VerifyCallback?

    constructor(callback: VerifyCallback?) {
        this.callback = callback
    }

    override fun onResult(isFinish: Boolean, extra: Map<String, Any>) {
        callback?.onResult(
            if (isFinish) {
                3
            } else {
                1
            }
        )
    }
    companion object {
        @JvmStatic
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
