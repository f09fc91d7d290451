package lib.ies.hybrid.bullet.core.kit

import kit.core.bridge.model.BridgeContext
import lib.ies.hybrid.bullet.common.api.kit.KitTypeProvider
import lib.ies.hybrid.bullet.core.InviteSuccessConsumer

/**
 * The API of one kit (web, Lynx, RN; IWebKitApi, ILynxKitApi): it converts the host's settings and
 * package objects, is initialised once with its bridge context, and makes an instance API for
 * each page.
 */
abstract class BaseKitApi : KitTypeProvider {

    abstract fun convertToGlobalSettingsProvider(obj: Any?): GlobalSettingsProvider?

    abstract fun convertToPackageProviderFactory(obj: Any?): PackageProviderFactory?

    abstract val providerFactory: BridgeContext

    abstract fun onApiMounted(api: KitInstanceApi)

    abstract fun onInitialized(params: KitInitParams, providerFactory: BridgeContext)

    abstract fun provideInstanceApi(
        params: InstanceApiParams,
        services: List<*>,
        successConsumer: InviteSuccessConsumer,
        providerFactory: BridgeContext
    ): KitInstanceApi
}
