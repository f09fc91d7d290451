/*
 * Contract shared by all container strategies: a Context plus a ContainerType. Each abstract
 * strategy in this package fixes its own type.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context

import androidx.annotation.Keep

import app.rifle.web.event.ContainerType

@Keep
interface ILoadContainerStrategy {
    public abstract fun getContext(): Context
    public abstract fun getType(): ContainerType
}
