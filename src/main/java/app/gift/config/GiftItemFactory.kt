/*
 * Implements FlagConfig for the registry. No gift is reported as enabled, any GiftInfo is wrapped
 * in a GiftItem, and both flag-index calls answer false.
 */
package app.gift.config

import app.gift.item.GiftItem
import app.gift.item.ItemBase
import app.gift.message2.GiftInfo

class GiftItemFactory : FlagConfig{

    override fun isEnabledFor(gift: GiftInfo): Boolean = false

    override fun createResult(gift: GiftInfo): ItemBase<GiftInfo> {
        return GiftItem(gift)
    }

    /**
     * Since && binds tighter than ||, this reads !result || (!factor && !enabled). A false result
     * gives true. With result true, it is true only when factor and enabled are both false.
     */
    override fun combineFlags(result: Boolean, factor: Boolean, enabled: Boolean): Boolean = !(result) || !factor && !enabled

    override fun checkFlagIndex(result: Boolean, position: Int): Boolean = false

    override fun setFlagIndex(position: Int, result: Boolean): Boolean = false
}
