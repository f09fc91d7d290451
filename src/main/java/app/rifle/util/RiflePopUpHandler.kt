/*
 * Drives a Rifle container view shown as a pop-up through the RifleService registered under
 * "Rifle". show asks the service to load the builder's URL and puts the view's hash string in the
 * extras under popup_rifle_container_view_hash. dismiss asks the service to close the container by
 * react id and clears the fragment tag that getFragment reads. Both return false when the service
 * is absent.
 */
package app.rifle.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import bullet.model.popup.PopupListener.RifleRequestOptions as SheetAnimationBase
import bullet.model.BundleResolver
import bullet.model.RifleService
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.loader.IRifleContainerPopUpHandler
import bullet.model.popup.PopupListener
import bullet.model.service.ServiceRegistry
import bullet.model.load.params.RifleLoadParams
import rifle.host.ProviderLocator
import kit.process.bridge.EventPayload
import rifle.container.RifleContainer

internal class RiflePopUpHandler(
    private val containerView: RifleContainerView,
    private val loaderBuilder: RifleContainer,
    private val context: Context,
    private val containerHash: String
) : IRifleContainerPopUpHandler {
    override fun getRifleView(): View {
        return containerView
    }

    override fun getContainerId(): String {
        return containerView.getReactId()
    }

    override fun dismiss(): Boolean {
        return ServiceRegistry.BulletRegistry.getServiceRegistry().getService(
            "Rifle",
            RifleService::class.java
        )?.dismissContainer(containerView.getReactId())
            .also {
                // also runs on the nullable result, so the fragment tag is cleared even when no
                // service is found and false is returned.
                containerView.setTag(R.id.rifle_pop_up_fragment, null)
            }
            ?: false
    }

    override fun show(requestOptions: SheetAnimationBase?): Boolean =
        ServiceRegistry.BulletRegistry.getServiceRegistry().getService(
            "Rifle",
            RifleService::class.java
        )?.loadPage(
            context,
            Uri.parse(loaderBuilder.url),
            RifleLoadParams().apply {
                // When the builder has extras, that same Bundle gets the hash key. Otherwise a
                // fresh Bundle carries the hash key alone.
                val bundle = loaderBuilder.extras ?: Bundle()
                bundle.putString("popup_rifle_container_view_hash", containerHash)
                extras = bundle
                // A null result from ParamRegistry becomes an empty list.
                urls = ParamRegistry.collectParams(
                    null, loaderBuilder.loaderCallback
                ) ?: emptyList()
                // A resolver is added only when isDestroyed is true. It returns the hook's
                // resolved Uri, or the input uri when there is no web provider, no hook or a null
                // result.
                bundleResolver = if (loaderBuilder.isDestroyed) {
                    listOf(object : BundleResolver {
                        override fun resolve(uri: Uri?, bundle: Bundle?): Uri? =
                            ProviderLocator.getWebProvider()
                                ?.getWebKitUrlHook(context)?.resolveUrl(uri.toString(), bundle) ?: uri
                    })
                } else {
                    null
                }
                // Null options become a default RifleRequestOptions.
                this.requestOptions = requestOptions ?: PopupListener.RifleRequestOptions()
            }
        ) ?: false

    override fun onEvent(name: String, params: Any?) {
        containerView.onEvent(PopUpEventData(name, params))
    }

    override fun getFragment(): Fragment? {
        // Returns null when the tag is unset, was cleared by dismiss, or holds something other
        // than a Fragment.
        return containerView.getTag(R.id.rifle_pop_up_fragment) as? Fragment
    }

    override fun reload() {
        containerView.reload()
    }

    class PopUpEventData(override val name: String, override val params: Any?) : EventPayload
}
