// Replaces the hybrid-container SDK's handle of a container opened as a fragment
// (com.bytedance.ies.android.rifle.loader.IRifleContainerFragmentHandler): load its page, or a new url.
package com.bytedance.ies.android.rifle.loader

interface IRifleContainerFragmentHandler : IRifleContainerHandler {
    fun load()

    fun loadNewUrl(url: String)
}
