/*
 * Adapts a LinkCallback to an optional SwitchCallback. On success the request and response are
 * dropped and onSuccess is called; on error the PermissionException is forwarded to onError. A
 * null callback turns both into no-ops.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.live.interact.camera.SwitchCallback
import live.link.request.LinkCallback
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException

class AnchorRequestCallback(private val callback: SwitchCallback?) : LinkCallback<Any?> {

    override fun onSuccess(params: SytaToRequest, response: Any?) {
        callback?.onSuccess()
    }

    override fun onError(exception: PermissionException) {
        callback?.onError(exception)
    }

}
