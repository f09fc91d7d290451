/*
 * Checks whether the current user holds the VCD adversary content or relationship grant for a page
 * and shows the grant dialog if not. handle reads "type" (default "content") and "content", and an
 * empty content fails at once. Otherwise it subscribes to the current user and hands each emitted
 * user to VcdGrantConsumer. The consumer either replies at once or shows a dialog whose outcome
 * comes back through grantListener. release disposes the subscription.
 */
package app.live.jsbridge

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.IHostBusiness
import app.core.ServiceLocator
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class ContentGrantMethod : jsbridge.permission.BaseHybridHandler<Any?, Any?>() {

    /**
     * Holds the user subscription so that release can dispose it.
     */
    var disposable: Disposable? = null

    override fun handle(`object`: Any?, ctx: jsbridge.permission.BridgeContext) {
        val args: JSONObject = `object` as JSONObject
        val type = args.optString("type", "content")
        val content = args.optString("content", "")
        if (content.isEmpty()) {
            finishWithFailure()
            return
        }
        // The consumer may open a dialog, so emissions are moved to the main thread before it
        // runs, and errors go to ErrorConsumer.
        disposable = ServiceLocator.getService(IUserService::class.java).user()
            .observeCurrentUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                VcdGrantConsumer(
                    this,
                    type,
                    ctx,
                    content
                ), ErrorConsumer<Any>(this)
            )
    }

    /**
     * 授权成功的回调
     */
    val grantListener: IHostBusiness.GrantCallback = object : IHostBusiness.GrantCallback {
        override fun onSuccess(fragmentActivity: FragmentActivity?, i: Int) {
            // Both success codes reply {"status_code": -1}, the same value VcdGrantConsumer sends
            // when the grant already exists. Any other code fails the call.
            when (i) {
                ContentGrantModalResult.VCD_GRANT_ADVERSARY_CONTENT_SUCCESS -> {
                    val params = JSONObject()
                    params.put("status_code", -1)
                    finishWithResult(params)
                }

                ContentGrantModalResult.VCD_GRANT_ADVERSARY_RELATIONSHIP_SUCCESS -> {
                    val params = JSONObject()
                    params.put("status_code", -1)
                    finishWithResult(params)
                }

                else -> {
                    finishWithFailure()
                }
            }
        }

        override fun onError(error: Throwable?) {
            finishWithFailure()
        }
    }

    override fun release() {
        disposable?.dispose()
    }

    /**
     * Static entry points that VcdGrantConsumer uses to finish this handler's call.
     */
    companion object {
        @JvmStatic
        fun reply(m: ContentGrantMethod, data: JSONObject) {
            m.finishWithResult(data)
        }

        @JvmStatic
        fun finish(m: ContentGrantMethod) {
            m.finishWithFailure()
        }
    }

}
