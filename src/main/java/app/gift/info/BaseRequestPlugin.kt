/*
 * PluginHandler base whose getParams adds no entries and returns CollectionUtils.newMap() as is.
 */
package app.gift.info

import app.common.base.util.ext.collection.helper.CollectionUtils

abstract class BaseRequestPlugin : PluginHandler {
    override fun getParams(): Map<String, String> {
        return CollectionUtils.newMap()
    }
}
