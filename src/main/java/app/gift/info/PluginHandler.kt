/*
 * Exposes string parameters and receives a PluginResponse together with the PluginContext it
 * belongs to.
 */
package app.gift.info

interface PluginHandler {
    fun getParams() : Map<String, String>
    fun handle(context: PluginContext, response: PluginResponse)
}
