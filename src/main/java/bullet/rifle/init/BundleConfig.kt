package bullet.rifle.init

/**
 * The config given to the rifle service's init: the business package bundles that init adds to
 * the kit builder, each under its own key, after the default bundle.
 */
class BundleConfig {
    val customBusinessPackageBundles: MutableMap<String, Any> = mutableMapOf()
}
