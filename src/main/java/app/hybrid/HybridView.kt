/*
 * Declares what a hybrid web container must offer: loading and reloading a URL, exposing its View
 * and JsbHost, and release. It also requires registering named bridge methods, through either a
 * handler factory or a typed CommandMethod, plus event sending inherited from JsEventSender.
 */
package app.hybrid

import android.view.View
import app.bridge.jsb.JsEventSender
import app.bridge.jsb.JsbHost
import com.meituan.robust.ChangeQuickRedirect
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.CommandMethod

interface HybridView : JsEventSender {

	fun callHandler(event: String, msg: Map<String, *>?)
	fun getHybridView() : View
	fun getUrl(): String
	fun loadUrl(url: String)
	fun registerMethod(m: String, creator: BaseHybridHandler.BridgeHandlerFactory)
	fun <P : Any?, R : Any?> registerMethod(m: String, command: CommandMethod<P, R>)
	fun release()
	fun reload()
	fun getBridge(): JsbHost

	/**
	 * Holds only the patch hook field; it declares no other members.
	 */
	class Holder {
		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}
	}
}
