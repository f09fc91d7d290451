/*
 * Holds the toolbar's flags for which entry categories are permitted and which components are
 * present, and derives from them whether the commerce or welfare entry is shown. The visibility
 * methods return 1 or 0 rather than a Boolean. When no component flag is set, they fall back to
 * the last triggered category kept in type. Callers set the mutable fields first, then query or
 * log them.
 */
package app.live.broadcast.toolbar

import app.live.background2.LiveWelfareUtils
import app.logging.LogUtils

class ToolbarPermissions {
    var groupPurchasePermission: Boolean = false
    //有无可展示的小玩法
    var hasMinApp: Boolean = false
    var hasGamePromotePermission: Boolean = false
    //有无当前电商类型的组件
    var hasCommerce: Boolean = false
    //有无福利类型的组件
    var hasWelfare: Boolean = false
    //有无携带组件
    var hasAddTransformWidget: Boolean = false
    var hasAddition: Boolean = false
    var hasGroupPurchase: Boolean = false
    var hasGroupPurchaseFlag: Boolean = false

    //最近触发的组件类型
    var type: ToolbarCategory = ToolbarCategory.COMMERCE
    var transformWidgetPermission: Boolean = false
    var miniAppPermission: Boolean = false
    var commercePermission: Boolean = false
    var welfarePermission: Boolean = false

    var hasMixMiniApp = false

    // Which entries the paid live ticket widget leaves shown when it switches the bar to the
    // ticket entry (PaidLiveTicketWidget.changeCommerceStatus).
    var showGoods = false
    var showMiniApp = false
    var showGame = false
    var showPoi = false
    var showGroupBuy = false
    var showLottery = false
    var showCoupon = false
    var showCard = false
    var showPaidLiveTicket = false


    /**
     * True only when every component flag listed is false, hasGamePromotePermission included;
     * permission fields, hasAddition and the show flags are not checked.
     */
    fun isNoneActive() = !hasAddTransformWidget && !hasMinApp && !hasCommerce && !hasWelfare &&
            !hasGamePromote && !hasMixMiniApp && !hasGroupPurchase && !hasGroupPurchaseFlag && !hasGamePromotePermission

    var hasGamePromote: Boolean = false

    //以下方法返回 1 表示成立，0 表示不成立
    fun commerceFlag(): Int {
        // Gives 1 when commerce is permitted but hidden, e.g. commercePermission=true with
        // hasWelfare=true makes commerceVisible() 0 and this 1.
        return if (commerceVisible() == 0 && commercePermission) {
            1
        } else 0
    }

    fun commerceVisible(): Int {
        // With no component present, only the last triggered type decides, and commercePermission
        // is ignored.
        val v = if (isNoneActive()) {
            type == ToolbarCategory.COMMERCE
        } else {
            // A game promote component hides commerce unless a commerce component is also present:
            // hasGamePromote, hasCommerce and commercePermission true with the rest false yields
            // 1.
            !hasGamePromotePermission && !hasAddTransformWidget && !hasMinApp && !hasWelfare && !hasGroupPurchase &&
                    (!hasGamePromote || hasCommerce) && commercePermission && !hasMixMiniApp && !hasGroupPurchaseFlag
        }
        return if (v) 1 else 0
    }

    fun groupPurchaseVisible(): Int {
        // Reads the welfare state: 1 only when welfare is enabled and permitted yet
        // welfareVisible() returns 0.
        return if (LiveWelfareUtils.enable &&
            welfarePermission  && welfareVisible() == 0) {
            1
        } else {
            0
        }
    }

    fun welfareVisible(): Int {
        // LiveWelfareUtils.enable gates both branches, so when it is false the result is 0
        // whatever the flags.
        var v = LiveWelfareUtils.enable
                && if (isNoneActive()) {
            type == ToolbarCategory.WELFARE && welfarePermission
        } else {
            // Each branch excludes the other's condition, so welfareVisible and commerceVisible
            // never both return 1.
            !hasAddTransformWidget && !hasMinApp && !hasGroupPurchase && !hasCommerce &&
                    (!hasGamePromote || hasWelfare) && welfarePermission && !hasMixMiniApp &&
                    !hasGroupPurchaseFlag && !hasGamePromotePermission
        }
        return if (v) 1 else 0
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // The show flags, hasGroupPurchase and hasGroupPurchaseFlag are not printed.
        sb.append("hasCommercePermission=${commercePermission}, hasCommerce=${hasCommerce},").append(
            " hasTransformWidgetPermission=${transformWidgetPermission}, hasAddTransformWidget=$hasAddTransformWidget,"
        ).append(
            " hasMiniAppPermission=${miniAppPermission}, hasMinApp=$hasMinApp, hasMixMiniApp=${hasMixMiniApp}"
        ).append(
            " hasWelfarePermission=${welfarePermission}, hasWelfare=${hasWelfare},"
        ).append(
            " hasGamePromotePermission=${hasGamePromotePermission}, hasGamePromote=${hasGamePromote}, "
        ).append(
            " hasGroupPurchasePermission=${groupPurchasePermission}, "
        ).append(
            " lastTriggered=${type}"
        )
        return sb.toString()
    }

    companion object {
        @JvmStatic
        fun logInfo(message: String, status: ToolbarPermissions) {
            // Logs the message followed by the status's toString() under a fixed tag.
            LogUtils.info("ToolbarPermissions", "$message, $status")
        }
    }
}
