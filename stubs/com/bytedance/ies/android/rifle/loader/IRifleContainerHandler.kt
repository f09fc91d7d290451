// Replaces the hybrid-container SDK's handle of a loaded container
// (com.bytedance.ies.android.rifle.loader.IRifleContainerHandler): what the app can do with a
// container it opened.
package com.bytedance.ies.android.rifle.loader

interface IRifleContainerHandler {
    fun getContainerId(): String?

    fun reload()

    fun onEvent(name: String, params: Any?)

    fun onRelease() {}
}
