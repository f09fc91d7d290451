/*
 * Declares what a kit of type KitType.WEB must supply on top of BaseKitApi. It matches the LYNX
 * contract except for the initialization status members and KitTypeProvider. Subclasses provide
 * provider conversion, initialization, the bridge provider factory and per-instance API creation.
 * U must be a CastStateObserver, and instanceType returns its class.
 */
package com.bytedance.ies.bullet.kit.web

import androidx.annotation.Keep
import app.params.typed.KitType
import lib.ies.hybrid.bullet.core.InviteSuccessConsumer
import lib.ies.hybrid.bullet.core.kit.BaseKitApi
import lib.ies.hybrid.bullet.core.kit.GlobalSettingsProvider
import lib.ies.hybrid.bullet.core.kit.InstanceApiParams
import lib.ies.hybrid.bullet.core.kit.KitInitParams
import lib.ies.hybrid.bullet.core.kit.KitInstanceApi
import lib.ies.hybrid.bullet.core.kit.PackageProviderFactory
import kit.core.bridge.model.BridgeContext
import lib.ies.hybrid.bullet.web.instance.CastStateObserver

@Keep
abstract class IWebKitApi<U : CastStateObserver> : BaseKitApi() {

    override val kitType: KitType
        get() = KitType.WEB

    abstract override fun convertToGlobalSettingsProvider(obj: Any?): GlobalSettingsProvider?

    abstract override fun convertToPackageProviderFactory(obj: Any?): PackageProviderFactory?

    abstract fun ensureKitInitialized()

    abstract val instanceType: Class<U>

    abstract override val providerFactory: BridgeContext

    abstract override fun onApiMounted(api: KitInstanceApi)

    abstract override fun onInitialized(params: KitInitParams, providerFactory: BridgeContext)

    abstract override fun provideInstanceApi(
        params: InstanceApiParams,
        services: List<*>,
        successConsumer: InviteSuccessConsumer,
        providerFactory: BridgeContext
    ): KitInstanceApi
}
