// Replaces the hybrid-container SDK's resource-loading dependency
// (com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend): the app's
// strategy for bringing offline resources up to date (none by default).
package com.bytedance.ies.android.rifle.initializer.depend.business

import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener

interface IResourceLoadDepend {
    val resourceLoadStrategy: IResourceLoadStrategy?
        get() = null
}

/** Checks the given resource channels for updates and tells the listener how it went. */
interface IResourceLoadStrategy {
    fun checkUpdate(depend: IResourceLoadDepend, channels: List<String>, listener: OnUpdateListener?)
}
