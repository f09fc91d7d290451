/*
 * Web view client whose load-success callback does nothing beyond the PatchProxy check, so it only
 * gains behaviour through changeQuickRedirect. All other callbacks come from BaseWebViewClient.
 */
package app.gift.touch

import android.view.View
import app.view.BaseWebViewClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TaskTouchLoadListener : BaseWebViewClient() {
    override fun onLoadSuccess(webView: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    webView
                ), this, changeQuickRedirect, false, 66519
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =
            null
    }
}
