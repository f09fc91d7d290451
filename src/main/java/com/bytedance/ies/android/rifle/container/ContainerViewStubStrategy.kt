/*
 * Base for loading by inflating the subclass's ViewStub, with type VIEW_BY_STUB_INFLATE. Unlike
 * ContainerViewStrategy, useCache defaults to true. Auto release on detach also defaults to true.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.rifle.web.event.ContainerType

@Keep
abstract class ContainerViewStubStrategy : ILoadContainerStrategy {
    public abstract val viewStub: ViewStub

    override fun getType(): ContainerType = ContainerType.VIEW_BY_STUB_INFLATE

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getContext(): Context {
        // A patched result wins. Otherwise the context is taken from the stub itself, so viewStub
        // must be set before this call.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 104772)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Context
        }
        val result: Context = this.viewStub.context

        return result
    }

    open fun useCache(): Boolean {
        return true
    }

    open fun needAutoReleaseWhenDetached(): Boolean {
        return true
    }

    /**
     * By default this ignores params and returns null. A subclass overrides it to hand back
     * adjusted params.
     */
    public open fun adjustLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return null
    }
}
