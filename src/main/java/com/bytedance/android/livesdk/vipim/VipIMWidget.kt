/*
 * A live widget that also serves as a ViewModelProvider.Factory, building a ChatMessageViewModel
 * over the widget's dataCenter. On destroy it removes its current tag from PathTracker's visited
 * points, and getSpm reports a fixed spm string.
 */
package com.bytedance.android.livesdk.vipim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.accessibility.widget.PathTracker
import app.chat.toolbar.ChatMessageViewModel

class VipIMWidget : LiveWidget(), ViewModelProvider.Factory {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * modelClass is never checked: every call builds a ChatMessageViewModel and casts it to T
     * without checking. A caller asking for another ViewModel type therefore gets a
     * ClassCastException where it uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var proxy = PatchProxy.proxy(arrayOf(modelClass), this, changeQuickRedirect, false, 86606)
        if (proxy.isSupported) {
            return proxy.result as T
        }
        return ChatMessageViewModel(dataCenter) as T
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86608).isSupported) {
            return
        }
        super.onCreate()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 86609).isSupported) {
            return
        }
        // super.onDestroy runs first, and the visited point is removed afterwards.
        super.onDestroy()
        // The tag removed is whatever getCurrentTag returns.
        PathTracker.instance.removeVisitedPoint(getCurrentTag())
    }

    /**
     * Unless a patch supplies a value, this returns null.
     */
    fun getCurrentTag(): String? {
        var proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 86607)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        return null
    }

    override fun getSpm(): String {
        return "a100.a100.a137"
    }

}
