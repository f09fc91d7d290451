package com.bytedance.android.liveredpacket.jsbridge.methods

import app.logging.LogUtils
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod

/**
 * "sendRedEnvelopSuccess": the red packet page tells the app that a red packet was sent; the call
 * is logged and answered with null.
 */
class SendRedEnvelopSuccessMethod : CommandMethod<Any?, Any?>() {
    override fun invoke(params: Any?, context: BridgeContext): Any? {
        LogUtils.info("garvinia_red_packet", "sendRedEnvelopSuccess")
        return null
    }
}
