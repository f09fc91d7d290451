/*
 * Holds the mutable details of one special-combo gift event, from the action result to where the
 * gift was sent from. equals compares every field by value. Each override first defers to a Robust
 * redirect held in the companion, and toString returns a fixed literal.
 */
package gift.event

import app.gift.info.SendGiftFrom
import app.gift.message2.GiftActionResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowSpecialCombEvent {
    var result: GiftActionResult? = null
    /**
     * Defaults to 0, so an unset position compares equal to an explicit 0.
     */
    var giftPositionInDialog = 0
    var linkId: String? = null
    var source: SendGiftFrom? = null
    var giftSource: String? = null
    var isLogGiftShowFrom: Boolean? = null

    /**
     * Because every instance gets the same value, any two instances that equals accepts also share
     * a hash, as hash-based collections expect.
     */
    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(emptyArray<Any>() as Array<Any>, this, changeQuickRedirect, false, 62098)
            if (patchResult.isSupported) {
                return patchResult.result as Int
            }
        }

        // This instance's own fields are not read here.
        return 0
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(arrayOf(other) as Array<Any>, this, changeQuickRedirect, false, 62099)
            if (patchResult.isSupported) {
                return patchResult.result as Boolean
            }
        }

        // Two instances compare equal when all of their fields are equal.
        return if (this === other) {
            true
        } else if (other is ShowSpecialCombEvent) {
            // A single differing field, including null against non-null, makes the instances
            // unequal. Two nulls in the same field count as equal.
            if (result != other.result || giftPositionInDialog != other.giftPositionInDialog || linkId != other.linkId || giftSource != other.giftSource || source != other.source || isLogGiftShowFrom != other.isLogGiftShowFrom) {
                false
            } else {
                true
            }
        } else {
            false
        }
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val patchResult = PatchProxy.proxy(emptyArray<Any>() as Array<Any>, this, changeQuickRedirect, false, 62100)
            if (patchResult.isSupported) {
                return patchResult.result as String
            }
        }

        return "ShowSpecialCombEvent(result=null, giftPositionInDialog=0, linkId=null, source=null, giftSource=null, isLogGiftShowFrom=null)"
    }

    /**
     * Static redirect checked by all three overrides. While it is null, they run their own bodies.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
