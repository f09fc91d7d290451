// Stand-in for the Rifle SDK's registry of activity lifecycle delegates: a container activity
// attaches its strategy's delegate while it lives and detaches it when destroyed.
package com.bytedance.ies.android.rifle.container

import hybrid.kit.rifle.impl.container.base.CacheDataContext

object LifecycleDelegates {
    private val delegates = java.util.concurrent.CopyOnWriteArrayList<CacheDataContext>()

    @JvmStatic
    fun attach(delegate: CacheDataContext) {
        if (!delegates.contains(delegate)) delegates.add(delegate)
    }

    @JvmStatic
    fun detach(delegate: CacheDataContext) {
        delegates.remove(delegate)
    }
}
