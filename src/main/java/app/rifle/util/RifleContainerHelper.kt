/*
 * Sets up Rifle container views and wraps them in the handlers the loader uses. createViewHandler
 * and createPopUpHandler both initialise the view's root container with BulletCoreManager's core
 * provider. The view path also builds a URI through buildUrl and loads it at once, while the
 * pop-up path leaves loading to RiflePopUpHandler.show. buildUrl is shared with
 * ContainerViewHandler.loadNewUrl, so the first URL and every later one get the same collected
 * params, extras and hook choice.
 */
package app.rifle.util

import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerViewHandler
import com.bytedance.ies.android.rifle.loader.IRifleContainerPopUpHandler
import rifle.base.runtime.HostContextHolder
import rifle.host.ProviderLocator
import kit.core.bridge.model.BridgeContext
import app.rifle.container.loader.ReleaseCallback
import bullet.rifle.init.BulletCoreManager
import kit.process.bridge.EventPayload
import rifle.container.RifleContainer

internal object RifleContainerHelper {
    /**
     * Order of steps: the URI is built, the auto-release-on-detach flag is set and the root
     * container is initialised before loadUri runs. onCloseCallback is only stored here and is run
     * later by release.
     */
    internal fun createViewHandler(
            context: Context,
            autoReleaseWhenDetached: Boolean,
            containerView: RifleContainerView,
            loaderBuilder: RifleContainer,
            onCloseCallback: ReleaseCallback
    ): IRifleContainerViewHandler {
        val uri = buildUrl(loaderBuilder.url, loaderBuilder, context)
        containerView.setAutoReleaseWhenDetached(autoReleaseWhenDetached)
        containerView.initRootContainer(
                BulletCoreManager.coreProvider,
                loaderBuilder,
                context
        )
        containerView.loadUri(loaderBuilder, uri)
        return ContainerViewHandler(
                containerView,
                onCloseCallback,
                loaderBuilder,
                context
        )
    }

    /**
     * A pop-up handler over [containerView], its root container set up like a view's; the view's
     * hash code names the container to the pop-up. PopUpLoader calls it.
     */
    internal fun createPopUpHandler(
            context: Context,
            loaderBuilder: RifleContainer,
            containerView: RifleContainerView
    ): IRifleContainerPopUpHandler {
        containerView.initRootContainer(BulletCoreManager.coreProvider, loaderBuilder, context)
        return RiflePopUpHandler(containerView, loaderBuilder, context, containerView.hashCode().toString())
    }

    internal fun buildUrl(
            urlStr: String,
            loaderBuilder: RifleContainer,
            context: Context
    ): Uri {
        // Params come from ParamRegistry using the builder's loader callback. RifleUrlBuilder
        // merges them, with the builder's extras, into urlStr.
        val initParams = ParamRegistry.collectParams(
                null, loaderBuilder.loaderCallback
        )
        val extras = loaderBuilder.extras
        // The WebKit URL hook is fetched only when isDestroyed is true. Otherwise, or when no web
        // provider is registered, buildUri gets a null hook.
        val hook = if (loaderBuilder.isDestroyed) {
            ProviderLocator.getWebProvider()
                    ?.getWebKitUrlHook(context)
        } else {
            null
        }
        return RifleUrlBuilder.buildUri(
                urlStr, initParams, extras, hook
        )
    }

    /**
     * Runs checkAndInitRifleInternal, then passes the bridge context and builder to the Lynx
     * provider. When no Lynx provider is registered, the attach is skipped without error.
     */
    internal fun prepareContainer(bridgeContext: BridgeContext, loaderBuilder: RifleContainer) {
        checkAndInitRifleInternal(loaderBuilder)
        ProviderLocator.getLynxProvider()?.attachContainer(
                bridgeContext, loaderBuilder
        )
    }

    private fun checkAndInitRifleInternal(loaderBuilder: RifleContainer) {
        HostContextHolder.hostContextDepend?.getApplication()
    }

    /**
     * Passes almost every call straight to the wrapped view. It keeps the builder and context only
     * so loadNewUrl can rebuild URIs the same way createViewHandler did.
     */
    internal class ContainerViewHandler(
            private val view: RifleContainerView,
            private val onCloseCallback: ReleaseCallback,
            private val rifleLoaderBuilder: RifleContainer,
            private val context: Context
    ) : IRifleContainerViewHandler {
        override fun getRifleView(): View {
            return view
        }

        /**
         * The container id is the view's react id, while getViewHashCode returns its hashCode;
         * callers get two different keys for the same view.
         */
        override fun getContainerId(): String {
            return view.getReactId()
        }

        override fun getViewHashCode(): Int {
            return view.hashCode()
        }

        override fun onViewShow() {
            view.onViewShow()
        }

        override fun onViewDismiss() {
            view.onViewDismiss()
        }

        override fun onEvent(
            name: String, params: Any?
        ) {
            view.onEvent(ContainerEventData(name, params))
        }

        override fun reload() {
            view.reload()
        }

        override fun release() {
            // The close callback runs before view.release, so onRelease is notified while the view
            // is not yet released.
            onCloseCallback.onRelease()
            view.release()
        }

        override fun loadWebViewScript(
            url: String
        ) {
            val webView = view.webView
            // Does nothing when view.webView is null.
            webView?.loadUrl(url)
        }

        override fun loadNewUrl(urlStr: String) {
            val uri = buildUrl(
                    urlStr, rifleLoaderBuilder, context
            )
            // The new URI is loaded into the same view with the original builder; no new container
            // is created.
            view.loadUri(rifleLoaderBuilder, uri)
        }

        /**
         * Wraps a name and params in the EventPayload that the view's onEvent takes.
         * RiflePopUpHandler has a matching class.
         */
        class ContainerEventData(override val name: String, override val params: Any?) :
            EventPayload

    }

}
