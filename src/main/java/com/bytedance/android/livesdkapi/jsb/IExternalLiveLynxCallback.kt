/*
 * Lynx view callbacks covering page start, load success or failure, received errors, template
 * load, first screen and runtime ready, plus a fallback hook that takes no arguments.
 */
package com.bytedance.android.livesdkapi.jsb

import android.view.View
import androidx.annotation.Keep

@Keep
interface IExternalLiveLynxCallback {
    fun onPageStart(view: View, url: String)

    fun onLoadSuccess(view: View)

    fun onLoadFailed(view: View, url: String)

    fun onReceivedError(view: View, url: String)

    fun onTemplateLoaded(view: View, url: Boolean)

    fun onFirstScreen(view: View)

    fun onRuntimeReady(view: View)

    fun onFallback()
}
