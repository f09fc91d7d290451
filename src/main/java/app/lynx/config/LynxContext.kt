/*
 * Holds the pluggable pieces of Lynx setup. Every property except groupFactory is lateinit and
 * throws if it is read before being assigned.
 */
package app.lynx.config

import app.lynx.provider.ConfigProvider
import app.lynx.provider.FetcherProvider
import app.lynx.provider.ListProvider

class LynxContext {
    lateinit var initializer: Initializer
    var groupFactory: GroupFactory? = null
    lateinit var fetcherProvider: FetcherProvider
    lateinit var listProvider: ListProvider
    lateinit var configProvider: ConfigProvider
}
