/*
 * Declares a kept browser service that builds hybrid cards, fragments or dialogs for a Uri and web
 * view client, and turns plain URLs into Lynx or H5 scheme Uris.
 */
package com.bytedance.android.livesdkapi.browse

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import app.live.Marker
import app.view.BaseWebViewClient
import app.hybrid.component.HybridCard
import hybrid.view.fragment.BaseDialog
import hybrid.view.fragment.HybridFragment

@Keep
interface ILiveBrowserService : Marker {

    /**
     * Each of the three view builders returns a nullable type, so callers must handle a null
     * result.
     */
    fun getHybridCard(context: Context, uri: Uri, client: BaseWebViewClient): HybridCard?

    fun getHybridFragment(context: Context, uri: Uri, client: BaseWebViewClient): HybridFragment?

    fun showHybridDialog(context: Context, uri: Uri, client: BaseWebViewClient): BaseDialog?

    fun createLynxSchemeByUrl(url: String): Uri

    fun createH5SchemeByUrl(url: String): Uri

}
