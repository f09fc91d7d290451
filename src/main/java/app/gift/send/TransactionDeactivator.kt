/*
 * Marks the wrapped gift transaction inactive whenever it is invoked, whatever plugin response it
 * is given.
 */
package app.gift.send

import app.gift.info.PluginResponse

class TransactionDeactivator(private val transaction: GiftTransaction) : (PluginResponse) -> Unit {
    override operator fun invoke(response: PluginResponse) {
        transaction.setActive(false)
    }
}
