/*
 * Adapts a platform Service to RecordService. bindService keeps the Service, stopRecord asks it to
 * stop itself, and unBindService drops it. startRecord runs the given callback at once on the
 * caller's thread, and onDestroy clears the stored callback.
 */
package com.bytedance.android.livesdk.chatroom.record

import android.app.Service

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.room3.RecordService

@Keep
class RecordServiceImpl : RecordService() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var record: (() -> Unit)? = null
    private var stub: Service? = null
    override fun bindService(service: Service) {
        if (PatchProxy.proxy(arrayOf<Any?>(service), this, changeQuickRedirect, false, 40372).isSupported) {
            return
        }
        this.stub = service
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40373).isSupported) {
            return
        }
        record?.invoke()
    }

    override fun onDestroy() {
        record = null
    }

    override fun startRecord(record: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(record), this, changeQuickRedirect, false, 40374).isSupported) {
            return
        }
        // The callback runs right away, and it does not depend on whether a Service is bound.
        record.invoke()
    }

    override fun stopRecord() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 40375).isSupported) {
            return
        }
        // If nothing is bound, or the service was already unbound, this call does nothing.
        stub?.stopSelf()
    }

    override fun unBindService(service: Service) {
        if (PatchProxy.proxy(arrayOf<Any?>(service), this, changeQuickRedirect, false, 40376).isSupported) {
            return
        }
        stub = null
    }
}
