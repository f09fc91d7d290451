/*
 * Holds the recharge panel's state in LiveData and turns a chosen charge deal into either an
 * exchange-balance redemption or a host-wallet order. Wallet and exchange balances come from the
 * recharge center's streams; each observe call subscribes first and then asks for a fresh sync. A
 * purchase usually starts in showExchangeConfirm. It goes to exchangeDiamonds, to a deduction
 * dialog, or straight to startRechargeFlow, and non-redeemed deals end in payDiamondOrder calling
 * IHostWallet.createOrderAndPay. exchangeInfoLiveData supplies the balance these branches compare
 * with the price, and customDiamondListLiveData must be filled before a customized deal can be
 * paid.
 */
package recharge.viewmodel2

import android.app.Activity
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import live.recharge.util.RechargeEntranceUtils
import app.recharge.exchange5.PageEvent
import app.live.recharge.ChargeDealFactory
import app.live.recharge.ChargeFormatter
import g.a.a.b.m0.wallet.PayResult
import g.a.a.b.m0.wallet.PayResultBase
import app.core.ServiceManager
import app.live.recharge2.ChargeDeal
import app.live.recharge2.CustomDeal
import app.live.recharge2.ChargeInfo
import app.live.recharge2.ChargeRecord
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.prefs.LiveSettingKeys2
import app.live.room.LiveRoomViewModel
import app.live.interaction.CenterDialog
import app.event3.findViewModel
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.bytedance.android.live.recharge.recharge.view.ExchangeConfirmDefaultView
import com.bytedance.android.livehostapi.business.IHostWallet
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.wallet.DetailChargeDeal
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.jvm.internal.Ref.BooleanRef
import io.reactivex.disposables.CompositeDisposable
import com.meituan.robust.ChangeQuickRedirect

class RechargeViewModel : ViewModel() {

    // 服务端预估的默认充值金额
    var serverPredictCharge: Int = 0

    // 客户端预估的默认充值金额
    var clientPredictCharge: Int = 0

    /**
     * Collects the balance subscriptions made by observeWallet2 and observeExchangeInfo2, so
     * onCleared can dispose them together; every call to either method adds one more subscription
     * here.
     */
    private val disposables = CompositeDisposable()

    var autoRefresh = true
        private set

    val diamondAmountLiveData by lazy { NextLiveData<Int>() }

    val errorLiveData by lazy { NextLiveData<Throwable>() }

    val customDiamondLiveData by lazy { NextLiveData<CustomDeal>() }

    val pageTypeLiveData by lazy { NextLiveData<String>() }

    val submittingLiveData by lazy { NextLiveData<Boolean>() }

    // 充值面板内所有充值项数据
    val diamondListLiveData by lazy { NextLiveData<List<ChargeDeal>>() }

    val payStateLiveData by lazy { NextLiveData<ChargeRecord>() }

    val chargeInfoLiveData by lazy { NextLiveData<ChargeInfo>() }

    /**
     * Starts at 0 so observers read a number before the first wallet update arrives;
     * exchangeEnabledLiveData below likewise starts at false.
     */
    val walletBalanceLiveData by lazy { NextLiveData<Long>().apply { value = 0L } }

    val exchangeEnabledLiveData by lazy { NextLiveData<Boolean>().apply { value = false } }

    // 动态计算区间的自定义钻石列表
    val customDiamondListLiveData by lazy { NextLiveData<List<CustomDeal>>() }

    val rewardIdListLiveData by lazy { NextLiveData<List<Long>>() }

    // 当前选中的想要购买的钻石，添加给到充值埋点上报
    val selectedDiamondLiveData by lazy { NextLiveData<ChargeDeal>() }

    val orderLiveData by lazy { NextLiveData<PayResult>() }

    val payStatusLiveData by lazy { NextLiveData<Int>() }

    val payResultLiveData by lazy { NextLiveData<PageEvent>() }

    val exchangeInfoLiveData by lazy { MutableLiveData<ExchangeInfo>() }

    val exchangeSwitchLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Not the same map as the extraParams parameter of showExchangeConfirm, which shadows this
     * property inside that method.
     */
    var extraParams = HashMap<String, String>()

    /**
     * 监听钱包余额数据
     */
    fun observeWallet2() {
        // The subscription is registered before sync() is called, so a balance produced by that
        // pull reaches walletBalanceLiveData through this consumer.
        disposables.add(ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
            .observeWallet()
            .compose(RxTransformers.applySchedulers())
            .subscribe(Consumer<Long> { balance ->
                walletBalanceLiveData.postValue(balance)
            }, RxTransformers.errorConsumer))
        // 进行一次钱包余额主动拉取
        ServiceManager.getService(IRechargeService::class.java).rechargeCenter().sync()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every balance subscription so no further values are posted after the panel's
        // ViewModel is gone; the predicted amounts are zeroed so the next payment does not log
        // stale predictions.
        disposables.clear()
        serverPredictCharge = 0
        clientPredictCharge = 0
    }

    /**
     * 监听兑换余额数据
     */
    fun observeExchangeInfo2() {
        // 兑换信息
        disposables.add(ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
            .observeExchangeInfo()
            .compose(RxTransformers.applySchedulers())
            .subscribe(Consumer<ExchangeInfo> { exchangeInfo ->
                // 如果后端返回额度不为10的倍数，显示最大可兑换的额度需要向下取整
                val exchangeBalance =
                    exchangeInfo.exchangeBalance
                // Worked example: a balance of 57 gives remainder 7 and is stored as 50; 60 stays
                // 60. A zero or negative balance gives a remainder that is not positive and is
                // left as is.
                val remainder = exchangeBalance % 10
                if (remainder > 0) exchangeInfo.exchangeBalance =
                    exchangeBalance - remainder
                // The ExchangeInfo object is modified in place before being published, so
                // observers and showExchangeConfirm read the rounded-down balance.
                exchangeInfoLiveData.value = exchangeInfo
            }, RxTransformers.errorConsumer))
        // 进行一次兑换信息主动拉取
        ServiceManager.getService(IRechargeService::class.java).rechargeCenter().syncExchangeInfo()
    }

    /**
     * 构造创建订单及充值的参数
     */
    fun payDiamondOrder(
        context: Activity,
        roomId: Long,
        requestPage: String,
        pageType: String,
        chargeDeal: ChargeDeal,
        chargeReason: String,
        extraData: HashMap<String, String>,
        isExchange: Boolean = false,
        scene: Int = 0,
        source: Int = 0,
        isFirstRecharge: Boolean = false,
        isReplace: Boolean = false,
        payType: Int = -1,
        exchangeType: Int = -1,
        dealId: Long = -1,
    ) {
        // Set before the logging block, which reads the reward count back from this LiveData.
        selectedDiamondLiveData.value = chargeDeal
        run {
            // 记录服务端与客户端预估的默认充值金额，以及与实际金额的差额
            extraData["server_predict_default_charge"] = CentsFormatter(serverPredictCharge)
            // Each difference is the deal price minus a predicted default: a price of 600 with a
            // server prediction of 300 logs the formatted value of 300; a prediction of 0 (the
            // value after onCleared) logs the full price.
            extraData["charge_poor_exceptions"] = CentsFormatter(chargeDeal.price - serverPredictCharge)

            extraData["client_predict_default_charge"] = CentsFormatter(clientPredictCharge)
            extraData["client_charge_poor_exceptions"] = CentsFormatter(chargeDeal.price - clientPredictCharge)
            // If the LiveData value were null, the safe call yields null and toString turns it
            // into the text "null" rather than throwing.
            extraData["given_scores"] = selectedDiamondLiveData.value?.rewardDiamondCount.toString()
        }
        val viewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        // "first_recharge" only when the room ViewModel exists and its recharge context reports
        // isLoading as true; a missing ViewModel, context or flag gives "normal".
        val panelType: String =
            if (viewModel?.rechargeContext?.value?.isLoading == true) "first_recharge" else "normal"
        extraData["panel_type"] = panelType
        val liveType = ServiceManager.getService(IInteractService::class.java).liveTypeForLog
        val functionType = ServiceManager.getService(IInteractService::class.java).functionTypeForLog
        // Everything gathered above, including the log fields written into extraData, is packed
        // into the DetailChargeDeal handed to the host wallet.
        val deal: DetailChargeDeal = ChargeDealFactory.createChargeDeal(
            roomId, requestPage, 0, chargeDeal, pageType, chargeReason, extraData, isExchange, scene,
            source, isFirstRecharge, isReplace, payType, exchangeType, liveType, functionType, dealId
        )
        val payResult = object : PayResultBase() {
            override fun onPayResult(result: WalletPayResult) {
                // The wallet's result is converted before posting; postValue lets this callback
                // run on any thread.
                orderLiveData.postValue(ChargeDealFactory.transferPayResult(result))
            }
        }
        // Status 0 is posted before the host wallet starts creating the order; the wallet's answer
        // reaches the panel through orderLiveData.
        payStatusLiveData.postValue(0)
        ServiceManager.getService(IHostWallet::class.java).createOrderAndPay(context, deal, payResult)
    }


    /**
     * 构造当前充值列表日志
     */
    fun buildDiamondLog(): String {
        val logList: MutableList<Map<String, String>> = ArrayList()
        // 遍历生成打点数据
        diamondListLiveData.value?.forEach {
            val diamondCount: String = it.diamondCount.toString()
            val rewardDiamondCount: String = it.rewardDiamondCount.toString()
            val price: String = it.price.toString()
            val paramsItemMap = mapOf<String, String>(
                "money" to diamondCount,
                "given_scores" to rewardDiamondCount,
                "money_paid" to price
            )
            logList.add(paramsItemMap)
        }
        return logList.toString()
    }

    /**
     * 支付之前确认兑换
     */
    fun showExchangeConfirm(
        isExchange: Boolean,
        source: Int,
        extraParams: HashMap<String, String>,
        context: Activity,
        roomId: Long,
        requestPage: String,
        pageType: String,
        chargeDeal: ChargeDeal,
        chargeReason: String,
        extraData: HashMap<String, String>,
        needIntercept: Boolean,
        scene: Int,
        exchangeFrom: Int,
        payType: Int) {
        val price = chargeDeal.price
        // With no exchange info received yet the balance counts as 0, so the exchange path falls
        // back to a plain recharge and the dialog is skipped.
        val exchangeBalance: Int = exchangeInfoLiveData.value?.exchangeBalance ?: 0
        if (isExchange) {
            exchangeDiamonds(
                price,
                exchangeBalance,
                source,
                context,
                roomId,
                requestPage,
                pageType,
                chargeDeal,
                chargeReason,
                extraData,
                needIntercept,
                scene,
                exchangeFrom,
                payType
            )
            // The exchange path never shows the deduction dialog below.
            return
        }
        // 余额扣除确认弹窗的总开关
        if (LiveSettingKeys2.RECHARGE_EXCHANGE_CONFIRM_SHOW_DIALOG.value) {
            // 当月的第几天
            val currentDay = Calendar.getInstance().get(Calendar.DATE)
            val lastTime = LiveSettingKeys2.RECHARGE_EXCHANGE_CONFIRM_SHOW_TIME.value
            // 距上次展示不足七天或没有可兑换余额时，直接进入充值流程
            if (currentDay - lastTime >= 0 && currentDay - lastTime < 7 || exchangeBalance <= 0) {
                // 进入正式充值流程
                startRechargeFlow(
                    context,
                    roomId,
                    requestPage,
                    pageType,
                    chargeDeal,
                    chargeReason,
                    extraData,
                    needIntercept,
                    scene,
                    0,
                    true,
                    false,
                    exchangeFrom,
                    payType
                )
            } else {
                // Recorded before the dialog is built, so the seven-day window counts from this
                // showing whichever button the user picks.
                LiveSettingKeys2.RECHARGE_EXCHANGE_CONFIRM_SHOW_TIME.value = currentDay
                val eventBuilder = hashMapOf(
                    "request_page" to requestPage, "charge_reason" to chargeReason
                )
                // One mutable flag shared by reference with the cancel, confirm and checkbox
                // listeners, so a tick in the dialog view is seen by whichever button handler
                // runs.
                val hintSelectCheck = BooleanRef()
                hintSelectCheck.element = false
                val dialogBuilder = CenterDialog.CenterDialogBuilder(context, 2)
                dialogBuilder.params.layoutResId = R.layout.garvinia_dialog_recharge_balance_exchange_confirm
                dialogBuilder.setTitle(R.string.garvinia_balance_exchange_confirm_title)
                dialogBuilder.params.content =
                        if (exchangeBalance >= price) {
                            ScreenUtils2.getFormattedString(
                                R.string.garvinia_balance_exchange_confirm_no_extra_price,
                                ChargeFormatter.formatDefaultPrice(price)
                            )
                        } else if (exchangeBalance > 0) {
                            ScreenUtils2.getFormattedString(
                                R.string.garvinia_balance_exchange_confirm_extra_price,
                                ChargeFormatter.formatDefaultPrice(exchangeBalance),
                                ChargeFormatter.formatDefaultPrice(price - exchangeBalance)
                            )
                        } else {
                            ""
                        }
                dialogBuilder.params.contentGravity = Gravity.CENTER
                dialogBuilder.params.cancelable = true
                dialogBuilder.params.canceledOnTouchOutside = true
                dialogBuilder
                    .setSecondaryButtonRes(
                        R.string.garvinia_balance_exchange_confirm_unuse,
                        DeductionCancelListener(this, eventBuilder, hintSelectCheck)
                    )
                    .setTertiaryButtonRes(
                        R.string.garvinia_balance_exchange_confirm_use,
                        DeductionConfirmListener(
                            this,
                            eventBuilder,
                            hintSelectCheck,
                            price, exchangeBalance,
                            source, context, roomId,
                            requestPage, pageType, chargeDeal,
                            chargeReason, extraData,
                            needIntercept, scene, exchangeFrom, payType)
                    )
                val exchangeConfirmDialog = dialogBuilder.create()
                val viewContent = exchangeConfirmDialog.contentView
                (viewContent.findViewById<ExchangeConfirmDefaultView>(R.id.exchange_confirm_default_view)).mOnSelectClickListner =
                    ConfirmDialogListener(this, hintSelectCheck)

                // Dialog animations are replaced with the no-animation style before the dialog is
                // shown.
                exchangeConfirmDialog.window!!.setWindowAnimations(R.style.garvinia_NoAnimationDialog);
                exchangeConfirmDialog.show()

                val showLogParamBuilder = hashMapOf(
                    "request_page" to requestPage, "charge_reason" to chargeReason
                )
                // The show event is sent after show() and carries only the request page and charge
                // reason.
                EventTracker.getInstance().sendLog(
                    "livesdk_balance_deduction_popup_show",
                    showLogParamBuilder,
                    Room::class.java,
                    EventParams::class.java
                )
            }
        } else {
            startRechargeFlow(
                context,
                roomId,
                requestPage,
                pageType,
                chargeDeal,
                chargeReason,
                extraData,
                needIntercept,
                scene,
                0,
                true,
                false,
                exchangeFrom,
                payType
            )
        }
    }

    /**
     * 正式充值流程
     */
    fun startRechargeFlow(
        context: Activity,
        roomId: Long,
        requestPage: String,
        pageType: String,
        chargeDeal: ChargeDeal,
        chargeReason: String,
        extraData: HashMap<String, String>,
        isExchange: Boolean = false,
        scene: Int = 0,
        source: Int = 0,
        isFirstRecharge: Boolean = false,
        isReplace: Boolean = false,
        payType: Int = -1,
        exchangeType: Int = -1
    ) {
        // 自定义金额-用于完善二次创建订单的金额信息
        if (chargeDeal.isCustomizedDiamond) {
            // A customized deal is matched to the range entry containing its price; the order is
            // built from that entry, not from the deal passed in.
            val customDiamond = RechargeEntranceUtils.findRangeContaining(
                customDiamondListLiveData.value,
                chargeDeal.price.toLong()
            )
            // When no range contains the price, or the range list is not loaded, no order is
            // created and nothing is posted.
            if (customDiamond != null) {
                val customChargeDeal = customDiamond
                customChargeDeal.customPrice = chargeDeal.price
                customChargeDeal.price = chargeDeal.price
                // Diamonds come from the range's ratio times the entered price, truncated by
                // toInt: a ratio of 10 and a price of 66 give 660, and totalDiamond adds the
                // range's reward count.
                customChargeDeal.diamondCount = (customChargeDeal.diamondRatio * chargeDeal.price).toInt()
                val count = customChargeDeal.diamondCount
                customChargeDeal.totalDiamond = customChargeDeal.rewardDiamondCount + count
                // The original deal's id is passed as dealId, so the order still refers to the
                // deal the user picked while using the range's amounts.
                payDiamondOrder(
                    context, roomId, requestPage, pageType, customChargeDeal,
                    chargeReason, extraData, isExchange, scene, source,
                    isFirstRecharge, isReplace, payType, exchangeType, dealId = chargeDeal.id
                )
            }
        } else {
            payDiamondOrder(
                context, roomId, requestPage, pageType, chargeDeal,
                chargeReason, extraData, isExchange, scene, source,
                isFirstRecharge, isReplace, payType, exchangeType
            )
        }
    }

    /**
     * 余额兑换项目界面还是降级使用充值流程
     *
     * @param exchangeBalance 当前可兑换余额
     * @param price 充值面板展示充值项对应面额
     */
    fun exchangeDiamonds(
        price: Int,
        exchangeBalance: Int,
        source: Int,
        context: Activity,
        roomId: Long,
        requestPage: String,
        pageType: String,
        chargeDeal: ChargeDeal,
        chargeReason: String,
        extraData: HashMap<String, String>,
        needIntercept: Boolean,
        scene: Int,
        exchangeFrom: Int,
        payType: Int
    ) {
        // Only a balance that covers the whole price is redeemed through an exchange order; any
        // smaller balance goes through the paid recharge flow.
        if (exchangeBalance >= price) {
            // Posted before the exchange order request, so observers see this event before the
            // success or failure consumer runs.
            payResultLiveData.postValue(PageEvent(0, null))
            // The "source" key is always 0 here; the source argument goes to the success consumer
            // instead.
            val param: HashMap<String, Long> = hashMapOf(
                "diamond_id" to chargeDeal.id,
                "diamond_count" to chargeDeal.diamondCount.toLong(),
                "given_diamond_count" to chargeDeal.rewardDiamondCount.toLong(),
                "source" to 0L
            )
            ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
                .createCashExchangeOrder(
                    true, param,
                    ExchangeSuccessConsumer(this, requestPage, chargeDeal, source),
                    ExchangeFailureConsumer(this)
                )
        } else {
            startRechargeFlow(
                context,
                roomId,
                requestPage,
                pageType,
                chargeDeal,
                chargeReason,
                extraData,
                needIntercept,
                scene,
                if (exchangeBalance in 1 until price) {
                    exchangeBalance
                } else {
                    0
                },
                true,
                true,
                exchangeFrom,
                payType
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
