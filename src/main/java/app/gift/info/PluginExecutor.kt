/*
 * Runs a list of handlers against a context and reports PluginResponse values through a callback.
 * execute and resume also return a response, while dispatch starts from a GiftActionResult that
 * may be null.
 */
package app.gift.info

import app.gift.message2.GiftActionResult

interface PluginExecutor {

    fun execute(context: PluginContext, handlers: List<PluginHandler>, callback: (PluginResponse) -> Unit) : PluginResponse

    fun resume(context: PluginContext, response: PluginResponse, handlers: List<PluginHandler>, callback: (PluginResponse) -> Unit) : PluginResponse

    fun dispatch(context: PluginContext, result: GiftActionResult?, handlers: List<PluginHandler>, callback: (PluginResponse) -> Unit)

}
