// Replaces the hybrid-container SDK's handle of a pre-rendered container
// (com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler): show it, or drop it unshown.
package com.bytedance.ies.android.rifle.loader

interface IRiflePreRenderHandler {
    fun show(): IRifleContainerHandler

    fun remove()
}
