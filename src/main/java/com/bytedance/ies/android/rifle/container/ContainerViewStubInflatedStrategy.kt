/*
 * Base for a view already inflated from a stub, found by the hash code the subclass supplies. The
 * type is VIEW_BY_STUB_INFLATED_HASH_CODE, adjustLayoutParams returns null by default and auto
 * release defaults on.
 */
package com.bytedance.ies.android.rifle.container

import android.view.ViewGroup

import androidx.annotation.Keep

import app.rifle.web.event.ContainerType

@Keep
abstract class ContainerViewStubInflatedStrategy : ILoadContainerStrategy {
    public abstract val viewHashCodeByStubInflated: Int

    override fun getType(): ContainerType = ContainerType.VIEW_BY_STUB_INFLATED_HASH_CODE

    open fun adjustLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return null
    }

    open fun needAutoReleaseWhenDetached(): Boolean {
        return true
    }
}
