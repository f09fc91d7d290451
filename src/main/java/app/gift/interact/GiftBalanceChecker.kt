/*
 * Decides what to do when a gift costs more diamonds than the user holds. checkMoney computes the
 * shortfall from the gift price plus any buff diamonds on the selected panel page. It returns true
 * when the balance covers it; otherwise it opens an exchange dialog or falls through to
 * handleMoneyNotEnough, and returns false. handleMoneyNotEnough recomputes the same cost and posts
 * one panel event: a gift bag dialog, a recharge recommendation dialog or a plain recharge dialog.
 * preCheckPermission runs the checks that do not involve money, and the first one that fails stops
 * the rest.
 */
package app.gift.interact

import android.text.TextUtils
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceManager
import app.core.ServiceLocator
import app.live.recharge.ExchangeHelper
import app.recharge.contract.LoadListener
import app.user.model.FeatureFlags
import app.util3.NetworkUtils2
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.IHostContext
import g.a.a.b.m0.exchange.ExchangeType
import app.common.util.ToastUtils
import app.event3.findViewModel
import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftPage
import app.gift.helper.getGiftBuffInfo
import app.gift.helper.getSelectedPageId
import app.gift.message2.GiftInfo
import app.gift.message3.GiftMsgLog
import app.live.events.TimedMessage
import app.live.room.LiveRoomViewModel

/**
 * 礼物余额检测器
 * 专门处理礼物余额不足的情况
 */
object GiftBalanceChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 处理余额不足
     * @param gift 礼物信息，用于获取礼物id和礼物真实耗钻
     */
    @JvmStatic
    fun handleMoneyNotEnough(gift: GiftInfo) {
        // When PatchProxy reports this call as supported, the method returns before computing or
        // posting anything.
        if (PatchProxy.proxy(
                arrayOf<Any?>(gift),
                null,
                changeQuickRedirect,
                true,
                61827
            ).isSupported
        ) {
            return
        }

        val panel = "gift"
        // The !! throws if no recharge service is registered, so the service must exist before any
        // event is posted.
        val rechargeCenter =
            ServiceManager.getService(IRechargeService::class.java)!!.rechargeCenter()
        val balance = rechargeCenter.availableDiamonds

        //获取耗钻数据
        var buffIncurredCount = 0L
        // A null selected page id is looked up as page 0; without buff info the extra cost stays
        // 0.
        val panelId = getSelectedPageId()
        val buff = getGiftBuffInfo(panelId ?: 0, gift.giftId)
        buff?.let {
            buffIncurredCount = buff.buffDiamondCount
        }
        // Total cost of this send. Example: a 30-diamond gift with a 5-diamond buff costs 35.
        val incurredCount = gift.diamondCount + buffIncurredCount

        // Shortfall: with a cost of 35 and a balance of 20 it is 15. checkMoney calls this method
        // only when the shortfall is positive, and the value is not clamped here.
        val delta = incurredCount - balance

        val page = getCurrentGiftPage()
        val pageType = page?.pageType
        val viewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        // False when the view model, its recharge context or that context's value is missing.
        val rechargeEnabled = viewModel?.rechargeContext?.value?.isEnabled == true
        //首充直拉：命中且本次耗钻不足10
        if (rechargeEnabled && incurredCount < 10) {
            // Only a setting value of 1 posts the gift bag event and returns, before the failure
            // toast; any other value falls through to the recharge paths.
            val desc = LiveSettingKeys.LIVE_FIRST_CHARGE_PACKAGE_II.value
            if (desc == 1) {
                GiftMsgLog.logDebug("PreCheckHelper", "handleMoneyNotEnough: OpenGiftBagDialog")
                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.OpenGiftBagDialogEvent)
                return
            }
        }

        // Source tag for the plain recharge dialog, chosen by page type: 1 gives gift, 2 fans
        // club, 3 honor level and 4 noble.
        val from: String
        when (pageType) {
            1 -> {
                from = panel
            }

            2 -> {
                from = "fans_club_gift"
            }

            3 -> {
                from = "honor_level_gift"
            }

            4 -> {
                from = "noble_gift"
            }

            else -> {
                // Any other type is embedded as text, so a missing page yields gift_page_null.
                from = "gift_page_$pageType"
            }
        }

        // Shown on both recharge paths below, but not on the gift bag path above.
        ToastUtils.showResToast(R.string.garvinia_send_failed_insufficient_balance)

        val rechargeIntercept = LiveSettingKeys.LIVE_RECHARGE_PATH_OPT.value
        val recommendRechargeUrl = LiveSettingKeys.LIVE_RECHARGE_RECOMMEND_DIALOG_URL.value

        val panelHost = viewModel?.rechargeContext?.value

        // With no recharge context the state counts as loading, which rules out the recommendation
        // dialog.
        val isLoading = panelHost?.isLoading ?: true

        //充值拦截的前提条件：存在链接、开关打开、未在加载状态
        if (rechargeIntercept == 1 && !isLoading && !TextUtils.isEmpty(recommendRechargeUrl)) {
            GiftMsgLog.logDebug(
                "PreCheckHelper",
                "handleMoneyNotEnough: OpenRechargeRecommendDialog"
            )
            // Arguments in order: URL, gift id, cost twice, shortfall, the single_gift tag and the
            // current balance. With the example above, the numbers are 35, 35, 15 and 20.
            GiftViewModels.postGiftEvent(
                GiftPanelState.PanelEvent.OpenRechargeRecommendDialogEvent(
                    recommendRechargeUrl,
                    gift.giftId,
                    incurredCount,//本次需要的
                    incurredCount,
                    delta,//还需要
                    "single_gift", balance   //当前拥有的
                )
            )
        } else {
            GiftMsgLog.logDebug("PreCheckHelper", "handleMoneyNotEnough: OpenRechargeDialog")
            // Carries the page-based source tag; the recommendation event gets no source.
            val msgQuick = TimedMessage(
                from,
                "gift_no_balance",
                gift.giftId, //礼物id
                (incurredCount),
                incurredCount,
                delta,
                "single_gift"
            )

            GiftViewModels.postGiftEvent(
                GiftPanelState.PanelEvent.OpenRechargeDialogEvent(
                    msgQuick,
                    true
                )
            )
        }
    }

    /**
     * Checks run in a fixed order: network, login, the user's GIFT interception, then underage
     * protection. The first failure returns false. A failed login posts a login event instead of
     * showing a toast.
     */
    @JvmStatic
    fun preCheckPermission(): Boolean {
        if (NetworkUtils2.isNetworkAvailable().not()) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            return false
        }
        val user = ServiceLocator.getService(IUserService::class.java).user()
        if (user.isLogin.not()) {
            GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.LoginEvent(1001))
            return false
        }
        if (user.interceptOperation(FeatureFlags.GIFT)) {
            return false
        }
        if (ServiceLocator.getService(IHostContext::class.java).isNeedProtectUnderage()) {
            ToastUtils.showResToast(R.string.garvinia_live_protect_underage)
            return false
        }
        return true
    }

    @JvmStatic
    fun checkMoney(gift: GiftInfo, listener: LoadListener): Boolean {
        // Same cost formula as handleMoneyNotEnough: a missing page id is looked up as 0, and a
        // missing buff adds 0.
        val buffCount = getGiftBuffInfo(getSelectedPageId() ?: 0, gift.giftId)?.buffDiamondCount ?: 0L
        val rechargeService = ServiceManager.getService(IRechargeService::class.java)
        val lack = gift.diamondCount + buffCount - rechargeService.rechargeCenter().availableDiamonds
        // A zero or negative shortfall means the balance covers the gift; this is the only case
        // that returns true.
        if (lack <= 0) {
            return true
        }
        // Exchange is offered first when ExchangeHelper accepts the shortfall. The listener is
        // handed to the exchange dialog rather than called here.
        if (ExchangeHelper.isExchangeAvailable(lack)) {
            rechargeService.showExchangeDialogWithCallBack(
                ServiceManager.getService(IHostApp::class.java).topActivity,
                ExchangeType.EXCHANGE_TYPE_GIFT,
                gift.giftImage,
                lack,
                listener
            )
        } else {
            handleMoneyNotEnough(gift)
        }
        // False on both insufficient paths, whether an exchange dialog or a recharge event
        // follows.
        return false
    }
}
