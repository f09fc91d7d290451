/*
 * Open subclass of LoaderProvider that adds nothing, so other classes can extend it.
 */
package rifle.bridge.host.loader.adapter

import webkit.container.client.LoaderProvider

open class ServiceLoaderAdapter : LoaderProvider()
