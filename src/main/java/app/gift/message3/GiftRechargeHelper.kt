/*
 * Handles a gift send that failed for lack of balance. It always shows the insufficient-balance
 * toast first. Only for a FragmentActivity context does it then work out the shortfall and open
 * one of two recharge flows. A setting picks the flow: the recommendation page through
 * RechargePathHelper when the path option is 1 and a recommend URL is set, or otherwise the
 * IRechargeService dialog fragment, fed by a Bundle of gift and shortfall data.
 */
package app.gift.message3

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.gift.helper.GiftViewModels
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentActivity

/**
 * Gift recharge handling helper.
 * Handles two recharge paths: the traditional recharge dialog and the smart recharge recommendation.
 */
object GiftRechargeHelper {

    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Show the recharge dialog.
     * Shows the insufficient balance toast, then chooses the recharge path based on config.
     */
    fun showRechargeDialog(
        context: Context,
        dataCenter: DataCenter,
        isAnchor: Boolean,
        giftId: Long,
        count: Int
    ) {
        // The Boolean is passed to the patch hook as a byte, 1 or 0, alongside the other
        // arguments.
        if (PatchProxy.proxy(
                arrayOf(context, dataCenter, (if (isAnchor) 1 else 0).toByte(), giftId, count),
                this, changeQuickRedirect, false, 66660
            ).isSupported
        ) return
        ToastUtils.showResToast(R.string.garvinia_send_failed_insufficient_balance)

        // Only a FragmentActivity context gets a recharge path; any other context just sees the toast.
        if (context is FragmentActivity) {
            val rechargePathOpt = LiveSettingKeys.LIVE_RECHARGE_PATH_OPT.value
            val recommendRechargePath = LiveSettingKeys.LIVE_RECHARGE_RECOMMEND_DIALOG_URL.value

            val giftInfo = GiftManager.inst().findGiftById(giftId)
            // An unknown gift id gives a unit price of 0, so payMoney is then 0 and lackMoney is
            // minus the balance.
            val giftUnitPrice = giftInfo?.diamondCount?.toLong() ?: 0L
            val diamonds = ServiceLocator.getService(IRechargeService::class.java)
                .rechargeCenter()
                .getAvailableDiamonds()
            val payMoney = giftUnitPrice * count
            // Shortfall example: a 30-diamond gift sent 5 times costs 150, and with 100 diamonds
            // available lackMoney is 50. It is negative when the balance already covers the cost.
            val lackMoney = payMoney - diamonds

            // Both flows get the same send type label: a count above 1 is bunching_gift, and 1 or
            // less is single_gift.
            if (rechargePathOpt != null && rechargePathOpt == 1 && !TextUtils.isEmpty(recommendRechargePath)) {
                RechargePathHelper.openRechargeRecommend(
                    context, recommendRechargePath, giftId, giftUnitPrice,
                    payMoney, lackMoney,
                    if (count > 1) "bunching_gift" else "single_gift",
                    diamonds
                )
            } else {
                val bundle = Bundle().apply {
                    putBoolean("key_bundle_is_anchor", isAnchor)
                    putString("KEY_CHARGE_REASON", "gift")
                    putInt("key_bundle_charge_reason_code", 1)
                    putString("key_charge_scene", "continuity_no_balance")
                    putString("key_show_type", "call")
                    putLong("key_bundle_lack_money_number", lackMoney)
                    putLong("key_bundle_inner_gift_id", giftId)
                    putLong("key_bundle_inner_gift_money", giftUnitPrice)
                    putLong("key_bundle_inner_pay_money", giftUnitPrice * count)
                    putString(
                        "key_bundle_inner_gift_send_type",
                        if (count > 1) "bunching_gift" else "single_gift"
                    )
                    // Falls back to an empty string when no gift view model or log id is
                    // available.
                    putString(
                        "gift_dialog_request_id",
                        GiftViewModels.getGiftViewModel()?.giftListResultLogId?.value ?: ""
                    )
                }
                ServiceLocator.getService(IRechargeService::class.java)
                    ?.showRechargeDialogFragment(context, bundle, dataCenter, null)
            }
        }
    }
}
