/*
 * Opens the host app's verification screen for a web page and reports back when a verification
 * result arrives. handle starts that screen, subscribes to OpenVerifyResultEvent on the main
 * thread and then posts an EmptyMarker1 event. From then on, each result event makes
 * SignStatusCallback send "H5_signStatus" with code 0 to the page. When no activity can be found,
 * the request fails at once.
 */
package app.bridge.handler

import app.chat.event.EmptyMarker1
import app.chat.event.OpenVerifyResultEvent
import app.common.util.ActivityUtils
import app.core.ServiceLocator
import app.events.EventBus
import com.bytedance.android.livehostapi.business.IHostVerify
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class HostVerifyBridge : BaseHybridHandler<Any, Any>() {
    /**
     * Stays null until handle finds an activity.
     */
    @JvmField
    var subscription: Disposable? = null

    override fun handle(params: Any, context: BridgeContext) {
        if (PatchProxy.proxy(
                arrayOf(params, context),
                this,
                changeQuickRedirect,
                false,
                5911
            ).isSupported
        ) return
        val act = ActivityUtils.getActivity(context.context)
        if (act != null) {
            // The intent comes from the IHostVerify service, looked up through ServiceLocator and
            // built for the activity just found.
            val verify = ServiceLocator.getService(IHostVerify::class.java).getVerifyActivityIntent(act)
            act.startActivity(verify)
            // The subscription is kept so that onDestroy can dispose of it; a second call
            // replaces it without disposing of the first.
            subscription = EventBus.getInstance().observeMain(OpenVerifyResultEvent::class.java).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(HostVerifyBridge.SignStatusCallback<OpenVerifyResultEvent>(context))
            // Posted only after the subscription above exists.
            EventBus.getInstance().post(EmptyMarker1::class.java)
            return
        }
        // Reached only when no activity can be found for the bridge context.
        finishWithFailure()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5910).isSupported) return
        subscription?.dispose()
    }

    /**
     * Sends the same success payload, code 0, for every result event and never reads the event's
     * contents.
     */
    class SignStatusCallback<T> (@JvmField val context: BridgeContext): Consumer<OpenVerifyResultEvent> {
        override fun accept(event: OpenVerifyResultEvent) {
            if (PatchProxy.proxy(
                    arrayOf(event),
                    this,
                    changeQuickRedirect,
                    false,
                    5909
                ).isSupported
            ) return
            val param: JSONObject = JSONObject()
            param.put("code", 0)
            val prefix = "H5_signStatus"
            // The event goes through the BridgeContext captured when handle subscribed.
            context.sendJsEvent(prefix, param)
        }

        companion object {
            @JvmField
            public var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
