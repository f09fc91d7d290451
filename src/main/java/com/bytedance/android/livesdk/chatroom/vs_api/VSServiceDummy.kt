/*
 * Provides a no-op implementation of VSService that registers itself with ServiceLocator when
 * constructed, so lookups by the interface get an object whose factories return null and whose
 * checks return false. Only appendVSCastScreenExtraAction goes through PatchProxy, which can
 * handle the call when a redirect is installed; otherwise the method returns without doing
 * anything.
 */
package com.bytedance.android.livesdk.chatroom.vs_api

import android.os.Bundle

import androidx.annotation.Keep

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.core.ServiceLocator
import androidx.fragment.app.Fragment
import app.live.room.callback.DialogManager

@Keep
class VSServiceDummy : VSService {
    init {
        // Runs on each construction, and the key is the interface rather than this class, so
        // callers resolve this object as VSService.
        ServiceLocator.register(VSService::class.java, this)
    }

    override fun appendVSCastScreenExtraAction(dataCenter: DataCenter?, dismiss: () -> Unit) {
        if (PatchProxy.proxy(
                arrayOf(dataCenter, dismiss)!!,
                this,
                changeQuickRedirect,
                false,
                55259
            ).isSupported
        ) {
            return
        }
    }

    override fun createVSPlayFragment(): DialogManager? {
        return null
    }

    override fun createLiveRoomFragment(roomId: Long, bundle: Bundle?): Fragment? {
        return null
    }

    override fun createFistShowFragment(): DialogManager? {
        return null
    }

    override fun setInterceptFloatPlay(intercept: Boolean) {
    }

    override fun isNeedSendShow(first: String?, second: String?): Boolean {
        return false
    }

    override fun isFromCache(first: String?, second: String?): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
