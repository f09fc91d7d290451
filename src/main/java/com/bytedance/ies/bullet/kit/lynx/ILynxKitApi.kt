/*
 * Declares what a kit of type KitType.LYNX must supply on top of BaseKitApi. kitType is fixed
 * here, and subclasses provide the rest: turning untyped objects into settings and package
 * providers, initialization, the bridge provider factory and creation of per-instance APIs. U is
 * the instance type whose class instanceType returns. hasLynxInited and lynxInitError expose the
 * outcome of initialization alongside ensureKitInitialized.
 */
package com.bytedance.ies.bullet.kit.lynx

import androidx.annotation.Keep
import lib.ies.hybrid.bullet.common.api.kit.KitTypeProvider
import app.params.typed.KitType
import lib.ies.hybrid.bullet.core.InviteSuccessConsumer
import lib.ies.hybrid.bullet.core.kit.BaseKitApi
import lib.ies.hybrid.bullet.core.kit.GlobalSettingsProvider
import lib.ies.hybrid.bullet.core.kit.InstanceApiParams
import lib.ies.hybrid.bullet.core.kit.KitInitParams
import lib.ies.hybrid.bullet.core.kit.KitInstanceApi
import lib.ies.hybrid.bullet.core.kit.PackageProviderFactory
import kit.core.bridge.model.BridgeContext

@Keep
/**
 * an abstraction of Lynx Kit
 */
abstract class ILynxKitApi<U : Any> : BaseKitApi(),
    KitTypeProvider {

    override val kitType: KitType
        get() = KitType.LYNX

    abstract override fun convertToGlobalSettingsProvider(obj: Any?): GlobalSettingsProvider?

    abstract override fun convertToPackageProviderFactory(obj: Any?): PackageProviderFactory?

    abstract fun ensureKitInitialized()

    abstract val hasLynxInited: Boolean

    abstract val instanceType: Class<U>

    abstract val lynxInitError: Throwable?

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
