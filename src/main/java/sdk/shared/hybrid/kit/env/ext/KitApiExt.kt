package sdk.shared.hybrid.kit.env.ext

import kit.bridge.KitEnvironment

/**
 * Registers the kit API [kitClass], with a mock kit when no implementation is found (RifleService
 * registers the web kit API this way; the Lynx API without a mock).
 */
fun KitEnvironment.Builder.withKitApi(kitClass: Class<*>): KitEnvironment.Builder = register(kitClass, true)
