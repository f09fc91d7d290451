/*
 * Base for pop-up loading: the type is POPUP, and containerView returns null unless a subclass
 * overrides it.
 */
package com.bytedance.ies.android.rifle.container

import android.view.ViewGroup

import androidx.annotation.Keep

import app.rifle.web.event.ContainerType

@Keep
abstract class ContainerPopUpStrategy : ILoadContainerStrategy {
    public open val containerView: ViewGroup?
        get() {
            return null
        }
    override fun getType(): ContainerType = ContainerType.POPUP
}
