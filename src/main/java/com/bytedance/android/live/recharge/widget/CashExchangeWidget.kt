/*
 * Shows a cash-exchange entry inside the gift panel and opens the exchange dialog when it is
 * tapped. Bus events carrying a ListenerHolder decide whether the entry is visible; an active one
 * also asks the recharge center to sync exchange info. Each ExchangeInfo that the recharge center
 * emits is rendered by bindExchangeInfo, which sets texts, the bonus line and the one-time guide
 * popup. onBind's subscriptions live in one CompositeDisposable that onReleaseData clears, so the
 * widget can be bound again later.
 */
package com.bytedance.android.live.recharge.widget

import app.prefs.LiveSettingKeys2
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.recharge.ICashExchangeWidget
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.live.recharge.exchange.GiftDialogReopenListener
import app.live.recharge.exchange.GuidePopupRunnable
import app.live.recharge.ExchangeHelper
import recharge.format.ExchangeTracker
import app.core.ServiceLocator
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.accessibility.widget.CommonDialogFragment
import app.live.bus.RxBus
import app.live.popup.CountDownFactory
import app.prefs.LivePluginProperties
import app.live.events.ListenerHolder
import app.live.model.state.FlagState
import app.live.broadcast.toolbar.ToolbarManager2

/**
 * The view references are filled in onInit and stay null until then, which is why every access
 * uses a safe call.
 */
class CashExchangeWidget : ICashExchangeWidget() {

    private var exchangeContainer: View? = null
    private var exchangeTitle: TextView? = null
    private var exchangeDesc: TextView? = null
    private var exchangeButton: TextView? = null
    private var redDotView: View? = null
    private var mGuide: CountDownFactory? = null
    private var giveCoinView: TextView? = null
    /**
     * Holds both subscriptions made in onBind; clear() rather than dispose() keeps it usable for a
     * later onBind.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Both error consumers forward to the same shared RxTransformers.errorConsumer and differ only
     * in which stream they are passed to.
     */
    private object ExchangeInfoErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            RxTransformers.errorConsumer.accept(error)
        }
    }

    private object BusEventErrorConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            RxTransformers.errorConsumer.accept(error)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_gift_cash_exchange
    }

    /**
     * Refreshed from the host wallet setting each time an active ListenerHolder arrives on the
     * bus.
     */
    private var vcd_coin_mark: String? = null

    override fun onInit(dataCenter: Array<Any?>) {
        exchangeContainer = findViewById(R.id.exchange_container)
        exchangeTitle = findViewById(R.id.exchange_title) as TextView?
        exchangeDesc = findViewById(R.id.exchange_desc) as TextView?
        exchangeButton = findViewById(R.id.cash_exchange) as TextView?
        redDotView = findViewById(R.id.view_red_dot)
        this.giveCoinView = findViewById(R.id.cash_exchange_give_coin) as TextView?

        exchangeContainer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When checkExchangeBalance returns true, only the toast shows; no dialog opens
                // and no click is tracked, but the red-dot step below still runs.
                if (ExchangeHelper.checkExchangeBalance()) {
                    ToastUtils.showResToast(R.string.garvinia_income_not_enough_exchange_toast)
                } else {
                    val params = Bundle().apply { putString("KEY_REQUEST_PAGE", "gift_entrance") }
                    val obtainCashExchange =
                        ServiceLocator.getService(IRechargeService::class.java).getCashExchangeFragment(context, params)
                    // The reopen listener can only be attached when the returned fragment is a
                    // CommonDialogFragment; other fragment types are shown without it.
                    if (obtainCashExchange is CommonDialogFragment) {
                        obtainCashExchange.setOnDismissListener(GiftDialogReopenListener.INSTANCE)
                    }
                    // The gift dialog is closed before the exchange dialog is shown; if the
                    // context is not a FragmentActivity nothing is shown, yet the click is still
                    // tracked.
                    if (context is FragmentActivity) {
                        val mGiftServiceProxy: IGiftCoreService =
                            ServiceLocator.getService(IGiftCoreService::class.java)
                        mGiftServiceProxy.closeGiftDialog()
                        CommonDialogFragment.showDialog(context as FragmentActivity, obtainCashExchange)
                    }
                    val rechargeCenter =
                        ServiceLocator.getService(IRechargeService::class.java).rechargeCenter()
                    // The diamond count comes from the recharge center's current exchange info,
                    // not from the last value bound to this view.
                    val exchangeDiamond: Int = rechargeCenter.exchangeInfo.exchangeDiamond
                    ExchangeTracker.trackExchangeEntranceClick("gift_entrance", exchangeDiamond)
                }

                // On the first click, remember it and update the gift toolbar button
                val showRedDot = LiveSettingKeys2.SHOW_CASH_EXCHANGE_DIAMOND_RED_DOT
                // Only the first click gets past this check: it saves the flag and pushes
                // FlagState(false) to the gift toolbar button, and later clicks change nothing.
                if (!showRedDot.value) {
                    showRedDot.value = true
                    val state = FlagState(false)
                    ToolbarManager2.getInstance().updateState(ToolbarButton.GIFT, state)
                }
            }
        })
    }

    /**
     * Starts hidden; the container becomes visible only after an active ListenerHolder arrives or
     * exchange info is bound.
     */
    override fun onBind(dataCenter: Array<Any?>) {
        disposables.add(
            RxBus.getInstance()
                .observeMain(ListenerHolder::class.java)
                .subscribe(object : Consumer<Any?> {
                    override fun accept(holder: Any?) {
                        // A null event, a null listener or an inactive holder all hide the
                        // container.
                        val event = holder as ListenerHolder?
                        if (event?.listener != null && event.active) {
                            this@CashExchangeWidget.containerView.setVisibilityVisible()
                            vcd_coin_mark = ServiceLocator.getService(IRechargeService::class.java)
                                .hostWalletSetting.get("vcd_coin_mark") as String?
                            ServiceLocator.getService(IRechargeService::class.java).rechargeCenter()
                                .syncExchangeInfo()
                        } else {
                            this@CashExchangeWidget.containerView.setVisibilityGone()
                        }
                    }
                }, CashExchangeWidget.BusEventErrorConsumer)
        )
        disposables.add(
            ServiceLocator.getService(IRechargeService::class.java).rechargeCenter()
                .observeExchangeInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Any?> {
                    override fun accept(exchangeInfo: Any?) {
                        // The emitted value is cast to ExchangeInfo, so a null or any other type
                        // throws here instead of being bound.
                        this@CashExchangeWidget.bindExchangeInfo((exchangeInfo as ExchangeInfo))
                    }
                }, CashExchangeWidget.ExchangeInfoErrorConsumer)
        )
        this.containerView.setVisibilityGone()
    }

    /**
     * Dismisses any guide that is still showing and drops both subscriptions, which stops bus
     * events and exchange info from reaching views that are being released.
     */
    override fun onReleaseData() {
        mGuide?.dismiss()
        disposables.clear()
    }

    private fun bindExchangeInfo(exchangeInfo: ExchangeInfo) {
        this.containerView?.let {
            it.setVisibilityVisible()
        }

        this.exchangeTitle?.text = ScreenUtils2.getString(R.string.garvinia_cash_exchange_tips)

        // The bonus line appears only when the hint is enabled and the combined price is not zero;
        // a result of 0 hides the line. The same call runs again below to build the text.
        if (ExchangeHelper.shouldShowExchangeHint() && ExchangeHelper.calculateCombinedPrice(
                exchangeInfo.leftAmount,
                exchangeInfo.exchangeDiamond,
                exchangeInfo.rebateLimit,
                exchangeInfo.giftAmount
            ) != 0
        ) {
            this.giveCoinView?.let {
                it.setVisibilityVisible()
            }
            this.giveCoinView?.text = ScreenUtils2.getFormattedString(
                R.string.garvinia_cash_exchange_max_give_coin,
                ExchangeHelper.calculateCombinedPrice(
                    exchangeInfo.leftAmount,
                    exchangeInfo.exchangeDiamond,
                    exchangeInfo.rebateLimit,
                    exchangeInfo.giftAmount
                )
            )
        } else {
            this.giveCoinView?.let {
                it.setVisibilityGone()
            }
        }

        // The description is always hidden on bind, whatever the exchange info holds.
        this.exchangeDesc?.let {
            it.setVisibilityGone()
        }

        // 10 is the cutoff: a balance of 9 shows the not-enough text, while a balance of 10 or
        // more shows the price text.
        if (exchangeInfo.exchangeBalance < 10) {
            this.exchangeButton?.text = ScreenUtils2.getString(R.string.garvinia_income_not_enough_exchange)
        } else {
            this.exchangeButton?.text = ScreenUtils2.getString(R.string.garvinia_cash_exchange_price_diamond)
        }

        val showRedDot = LiveSettingKeys2.SHOW_CASH_EXCHANGE_DIAMOND_RED_DOT
        showRedDot.value

        // Show the guide while it has not been marked as shown
        if (!LiveSettingKeys2.CASH_EXCHANGE_GIFT_GUIDE_SHOWN.value) {
            this.exchangeContainer?.let {
                it.post(GuidePopupRunnable(it, this))
            }
        }
    }
}
