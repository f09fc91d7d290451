/*
 * Creates the Lynx and web provider implementations by class name on first use, and keeps each one
 * in a private field for reuse.
 */
package rifle.host

import rifle.loader.RifleLoader
import rifle.loader.callback.LoadCallback
import app.web.download.RifleWebProvider
import webview.hook.stub.EmptyWebViewExtension
import webview.hook.stub.WebDependency

object ProviderLocator {
    private var lynxProvider: RifleLoader? = null
    private var webProvider: RifleWebProvider? = null
    private var loadCallback: LoadCallback? = null

    // Providers are created by reflection once and cached; a failed lookup yields null
    fun getLynxProvider() = lynxProvider ?: runCatching {
        (Class.forName("com.bytedance.ies.android.rifle.RifleLynxImplProvider").getConstructor().newInstance() as RifleLoader).apply {
            // The listener is set before the instance is cached, so any cached provider already
            // has it.
            setListener(EmptyWebViewExtension())
        }
    }.getOrNull().also {
        // A failed lookup stores null, so the next call runs the reflection again instead of
        // returning a cached failure.
        lynxProvider = it
    }

    fun getWebProvider() = webProvider ?: runCatching {
        (Class.forName("com.bytedance.ies.android.rifle.RifleWebImplProvider").getConstructor().newInstance() as RifleWebProvider).apply {
            setDepend(WebDependency())
        }
    }.getOrNull().also {
        webProvider = it
    }
}
