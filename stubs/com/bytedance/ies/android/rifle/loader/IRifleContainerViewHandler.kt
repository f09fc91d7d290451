// Replaces the hybrid-container SDK's handle of a container opened as a view
// (com.bytedance.ies.android.rifle.loader.IRifleContainerViewHandler): what the app can do with it.
package com.bytedance.ies.android.rifle.loader

import android.view.View

interface IRifleContainerViewHandler : IRifleContainerHandler {
    fun getRifleView(): View

    fun getViewHashCode(): Int

    fun onViewShow()

    fun onViewDismiss()

    fun release()

    fun loadWebViewScript(url: String)

    fun loadNewUrl(urlStr: String)
}
