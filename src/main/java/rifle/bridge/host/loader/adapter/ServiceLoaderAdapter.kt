package rifle.bridge.host.loader.adapter

import bullet.kit.web.provider.LoaderProvider

/**
 * Open so hosts can subclass it.
 */
open class ServiceLoaderAdapter : LoaderProvider()
