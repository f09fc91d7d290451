/*
 * Base for loading into a ViewGroup added at run time, with type VIEW_BY_DYNAMIC_ADD. The context
 * comes from the subclass's containerView. By default, auto release on detach is on, cache is off
 * and layout params are null.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.rifle.web.event.ContainerType

@Keep
abstract class ContainerViewStrategy : ILoadContainerStrategy {
    public abstract val containerView: ViewGroup

    override fun getType(): ContainerType = ContainerType.VIEW_BY_DYNAMIC_ADD

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getContext(): Context {
        // A patched result wins. Otherwise the context is read from containerView, so that
        // abstract property must already be set when this is called.
        val patchRedirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 104771)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Context
        }
        val result: Context = this.containerView.context

        return result
    }

    open fun needAutoReleaseWhenDetached(): Boolean {
        return true
    }

    open fun useCache(): Boolean {
        return false
    }

    public open val layoutParams: ViewGroup.LayoutParams?
        get() {
            return null
        }
}
