/*
 * Base for loading into an Activity: the type is fixed to ACTIVITY, and activityDelegate stays
 * null unless a subclass overrides it.
 */
package com.bytedance.ies.android.rifle.container

import androidx.annotation.Keep

import app.rifle.web.event.ContainerType
import hybrid.kit.rifle.impl.container.base.CacheDataContext

@Keep
abstract class ContainerActivityStrategy : ILoadContainerStrategy {
    public open val activityDelegate: CacheDataContext?
        get() = null

    override fun getType(): ContainerType = ContainerType.ACTIVITY
}
