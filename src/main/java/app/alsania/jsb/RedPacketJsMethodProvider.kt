/*
 * Supplies the JS bridge handlers for the red-packet feature, mapping the one command name
 * "sendRedEnvelopSuccess" to its method object.
 */
package app.alsania.jsb

import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import com.bytedance.android.liveredpacket.jsbridge.methods.SendRedEnvelopSuccessMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import jsbridge.permission.CommandMethod

object RedPacketJsMethodProvider : ComponentRegistry() {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*,*>> {

		// PatchProxy is consulted first. When its result is supported, that result is cast and
		// returned in place of the default map. Otherwise each call builds a new map and a new
		// SendRedEnvelopSuccessMethod.
		val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(manager), this, changeQuickRedirect, (false), (33833))
		if(result.isSupported){return (result.result) as Map<String, CommandMethod<*,*>>
		}else {
			val method = SendRedEnvelopSuccessMethod()
			return mapOf("sendRedEnvelopSuccess" to method)
		}
	}

}
