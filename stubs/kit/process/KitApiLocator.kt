// Stand-in for the hybrid-container SDK's kit API locator (finds a kit implementation by its API
// interface name). No kit implementation ships with the app, so nothing is found unless a host
// registers one here.
package kit.process

object KitApiLocator {
    private val apis = java.util.concurrent.ConcurrentHashMap<String, KitModule<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>>()

    /** Makes [api] the implementation found for the API interface [name]. */
    @JvmStatic
    fun register(name: String, api: KitModule<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>) {
        apis[name] = api
    }

    /** The implementation registered for the API interface [name], or null. */
    @JvmStatic
    fun getKitApi(name: String): KitModule<KitSettingsProvider, KitDelegatesProvider, KitInstanceApi, KitGlobalSettingsProvider>? = apis[name]
}
