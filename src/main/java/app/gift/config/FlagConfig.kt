/*
 * A ConfigStrategy contract for flag checks and for deciding on a GiftInfo or wrapping it as an
 * ItemBase result.
 */
package app.gift.config

import app.gift.item.ItemBase
import app.gift.message2.GiftInfo

interface FlagConfig : ConfigStrategy{

    fun checkFlagIndex(flag: Boolean, index: Int):Boolean

    fun setFlagIndex(index: Int, flag: Boolean):Boolean

    fun combineFlags(langFlag:Boolean, userFlag:Boolean, vipFlag:Boolean):Boolean
    fun createResult(giftInfo: GiftInfo):ItemBase<GiftInfo>

    fun isEnabledFor(giftInfo: GiftInfo): Boolean

}
