package kit.process

/**
 * A kit's API, typed by the providers it offers: its settings, its delegates, its instance API
 * and its global settings.
 */
interface KitModule<S, D, I, G> {
    /**
     * Turns a host's global settings bundle into this kit's global settings (KitEnvironment.Builder
     * .withGlobalSettings); null when the kit takes none.
     */
    fun convertToGlobalSettingsProvider(globalSettingsBundle: Any): G? = null

    /**
     * Turns a package bundle into this kit's package provider factory (KitEnvironment.Builder);
     * null when the kit takes none.
     */
    fun convertToPackageProviderFactory(packageBundle: Any): Any? = null
}
