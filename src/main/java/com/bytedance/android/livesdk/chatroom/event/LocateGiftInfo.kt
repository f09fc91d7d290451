/*
 * Describes which gift to locate and what to do when it is missing, as an immutable value whose
 * constructor fields drive equality, hashing, copy and text. Callers build it directly, through
 * the six-argument constructor, or through getDefault, which only forwards to createDefault.
 * setLocateSecond derives a flagged copy. Every method outside the constructors first tries
 * PatchProxy with the shared changeQuickRedirect and returns the patch result when isSupported is
 * true. The two mutable flags declared in the body stay outside equality, hashing and copy.
 */
package com.bytedance.android.livesdk.chatroom.event

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.gift.message2.GiftInfo

@Keep
data class LocateGiftInfo(
    val targetPageType: Int = 0, val targetGift: GiftInfo = GiftInfo().apply { this.giftId = -1 },
    val tipsWhenNotExist: String = "寻找礼物失败啦～重新打开礼物栏试试",
    val actionWhenNotExist: Int = 0,
    val needAnimWhenLocated: Boolean = true,
    val buffLevel: Int = 0,
    val stayWithCurrentPosition: Boolean = false,
    val isSecondLocate: Boolean = false
) {
    // Six-argument form for callers that omit the last two fields; it always passes false for
    // stayWithCurrentPosition and isSecondLocate.
    constructor(
        targetPageType: Int = 0, targetGift: GiftInfo = GiftInfo().apply { this.giftId = -1 },
        tipsWhenNotExist: String = "寻找礼物失败啦～重新打开礼物栏试试", actionWhenNotExist: Int = 0,
        needAnimWhenLocated: Boolean = true, buffLevel: Int = 0
    ) : this(
        targetPageType, targetGift, tipsWhenNotExist, actionWhenNotExist, needAnimWhenLocated,
        buffLevel, false, false
    )

    // Declared in the body rather than the constructor, so copy() and setLocateSecond return an
    // instance with it reset to false, and equals and hashCode ignore it; the same holds for
    // isFromSwitchStreamFlag.
    var isAutoSend: Boolean = false

    var isFromSwitchStreamFlag: Boolean = false

    companion object {
        @JvmStatic
        fun getDefault(currentTabType: Int): LocateGiftInfo {
            // Passes no receiver and the static flag set to true for the patch lookup, unlike
            // createDefault, which passes the companion and false.
            val res = PatchProxy.proxy(
                arrayOf(currentTabType),
                null,
                changeQuickRedirect,
                true,
                37958
            )
            if (res.isSupported) {
                return res.result as LocateGiftInfo
            }
            return createDefault(currentTabType)
        }

        /**
         * Values for actionWhenNotExist; createDefault picks only between ACTION_SELECT_DEFAULT_0
         * and ACTION_NOTHING.
         */
        const val ACTION_NOTHING = 0
        const val ACTION_TIPS = 1

        const val ACTION_SELECT_DEFAULT_0 = 2 //选择0号礼物

        const val ACTION_CHANGE_TAB_TO_GIFT = 3

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createDefault(currentTabType: Int = 0): LocateGiftInfo {
            val res = PatchProxy.proxy(
                arrayOf(currentTabType),
                LocateGiftInfo,
                changeQuickRedirect,
                false,
                37954
            )
            if (res.isSupported) {
                return res.result as LocateGiftInfo
            }
            // The chosen action depends only on the tab: createDefault(0) yields
            // actionWhenNotExist 2, while createDefault(3) yields 0. Each call also builds a fresh
            // GiftInfo with giftId -1 as the target.
            return LocateGiftInfo(
                currentTabType,
                GiftInfo().apply { this.giftId = -1 },
                "寻找礼物失败啦～重新打开礼物栏试试",
                if (currentTabType == 0) ACTION_SELECT_DEFAULT_0 else ACTION_NOTHING,
                true,
                0
            )
        }
    }

    fun setLocateSecond(): LocateGiftInfo {
        val res = PatchProxy.proxy(
            arrayOf(),
            this@LocateGiftInfo,
            changeQuickRedirect,
            false,
            37955
        )
        if (res.isSupported) {
            return res.result as LocateGiftInfo
        }
        // Leaves this instance untouched and returns a new one, so callers must use the returned
        // value; isAutoSend and isFromSwitchStreamFlag are not carried over.
        return this.copy(isSecondLocate = true)
    }

    override fun equals(other: Any?): Boolean {
        val res = PatchProxy.proxy(
            arrayOf(other),
            this@LocateGiftInfo,
            changeQuickRedirect,
            false,
            37957
        )
        if (res.isSupported) {
            return res.result as Boolean
        }
        if (this === other) return true
        if (other !is LocateGiftInfo) return false

        if (targetPageType != other.targetPageType) return false
        if (targetGift != other.targetGift) return false
        if (tipsWhenNotExist != other.tipsWhenNotExist) return false
        if (actionWhenNotExist != other.actionWhenNotExist) return false
        if (needAnimWhenLocated != other.needAnimWhenLocated) return false
        if (buffLevel != other.buffLevel) return false
        if (stayWithCurrentPosition != other.stayWithCurrentPosition) return false
        if (isSecondLocate != other.isSecondLocate) return false

        return true
    }

    override fun hashCode(): Int {
        val res = PatchProxy.proxy(
            arrayOf(),
            this@LocateGiftInfo,
            changeQuickRedirect,
            false,
            37956
        )
        if (res.isSupported) {
            return res.result as Int
        }
        // Folds in the same eight fields that equals compares, each as 31 * result + value, with
        // booleans counted as 1 or 0, so instances that are equal also hash alike.
        var result = targetPageType
        result = 31 * result + targetGift.hashCode()
        result = 31 * result + tipsWhenNotExist.hashCode()
        result = 31 * result + actionWhenNotExist
        result = 31 * result + (if (needAnimWhenLocated) 1 else 0)
        result = 31 * result + buffLevel
        result = 31 * result + (if (stayWithCurrentPosition) 1 else 0)
        result = 31 * result + (if (isSecondLocate) 1 else 0)
        return result
    }

    override fun toString(): String {
        val res = PatchProxy.proxy(
            arrayOf(),
            this@LocateGiftInfo,
            changeQuickRedirect,
            false,
            37959
        )
        if (res.isSupported) {
            return res.result as String
        }
        return "LocateGiftInfo(targetPageType=$targetPageType, targetGift=$targetGift, tipsWhenNotExist=$tipsWhenNotExist, " +
                "actionWhenNotExist=$actionWhenNotExist, needAnimWhenLocated=$needAnimWhenLocated, buffLevel=$buffLevel, " +
                "stayWithCurrentPosition=$stayWithCurrentPosition, isSecondLocate=$isSecondLocate)"
    }
}
