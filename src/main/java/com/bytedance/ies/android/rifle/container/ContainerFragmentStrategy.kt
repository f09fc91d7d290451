/*
 * Base for fragment hosting with type FRAGMENT. Subclasses must supply an Activity as context and
 * put the given fragment in place through replaceFragment. The delegate and the transaction params
 * default to null, and needLoadAfterActivityCreated defaults to true.
 */
package com.bytedance.ies.android.rifle.container

import android.app.Activity

import androidx.annotation.Keep

import com.bytedance.ies.uikit.base.AbsFragment

import app.rifle.web.event.ContainerType
import rifle.bridge.host.loader.ResourceLoadHelper

@Keep
abstract class ContainerFragmentStrategy : ILoadContainerStrategy {
    public abstract override fun getContext(): Activity

    public open val fragmentDelegate: ResourceLoadHelper?
        get() = null

    override fun getType(): ContainerType = ContainerType.FRAGMENT

    public abstract fun replaceFragment(fragment: AbsFragment)

    public open fun getFragmentTransactionParams(): AbsFragmentTransaction? {
        return null
    }

    open fun needLoadAfterActivityCreated(): Boolean {
        return true
    }
}
