/*
 * Shows a fixed-width confirmation dialog that offers to exchange an amount for a purchase, then
 * creates a cash exchange order through the recharge service. The constructor inflates the layout
 * and looks up the views. bindExchangeInfo fills the texts, icon and balance lines for an
 * ExchangeType and attaches the close, confirm and toggle handlers, so the buttons do nothing
 * until it has run. Confirm stores the toggle state through setExchangeMode and calls
 * createExchangeOrder, whose success and error consumers resync the recharge center and report to
 * the LoadListener. Every method first asks PatchProxy and returns at once when the proxy reports
 * the call as supported.
 */
package app.live.cashexchange.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import app.common.image.ImageLoader
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setLayoutMarginTop
import app.common.util.setVisibilityGone
import app.core.ServiceManager
import app.event3.findViewModel
import app.live.recharge.ExchangeHelper
import app.live.recharge.TimeConstants
import app.live.room.LiveRoomViewModel
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.recharge.contract.LoadListener
import app.recharge.contract.PanelHost
import com.bytedance.android.live.network.response.ApiResponse
import app.common.util.CoroutineUtils
import base.util.DateUtils
import g.a.a.b.m0.exchange.ExchangeType
import androidx.appcompat.app.AppCompatDialog
import recharge.format.ExchangeTracker
import recharge.format.PriceFormatter
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Dialog built on AppCompatDialog with a custom style; the views are nullable fields, so every
 * later access goes through safe calls.
 */
class CashExchangeDialog(context: Context) : AppCompatDialog(context, R.style.garvinia_live_dialog) {

    /**
     * Tracking code chosen in bindExchangeInfo from the exchange type. The click handlers read
     * this field when tapped, so a later bind changes what earlier-attached handlers report.
     */
    var sendType = 0
    lateinit var mRootView: View
    var giftIcon: HSImageView? = null
    var titleView: TextView? = null
    @JvmField var contentView: View? = null
    var contentTextView: TextView? = null
    var toggleButton: ToggleButton? = null
    var toggleContainer: View? = null
    var confirmButton: Button? = null
    var costBalanceView: TextView? = null
    var closeImage: ImageView? = null

    /**
     * Currency mark read from the host wallet setting; it fills the currency slot in every title
     * and description string.
     */
    var mCurrency: String? = null
    /**
     * Created in init and used by show to stamp the app time into the frequency-control map.
     */
    var timeHelper: TimeConstants? = null

    /**
     * Event name passed to the recharge-success tracking call after an order succeeds.
     */
    var sendGiftEvent = "gift_sendgift"

    init {
        timeHelper = TimeConstants()
        initViews(context)
        initViews(context)
    }

    /**
     * Applies the window size after super.show(), because the window attributes are only replaced
     * once the dialog is showing.
     */
    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 30618).isSupported) {
            return
        }
        super.show()
        window?.apply {
            // copyFrom keeps every existing window attribute and overrides only width (280dp) and
            // height (wrap content).
            val windowParams = WindowManager.LayoutParams().apply {
                copyFrom(attributes)
                width = ResUtil.dpToPxInt(280f)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            attributes = windowParams
        }
        // 记录弹窗展示控制
        LiveSettingKeys2.CASH_EXCHANGE_FREQUENCY_CONTROL.getValue().apply { put(DateUtils.getDateKey(), timeHelper?.getAppTime()) }
    }

    /**
     * Fills the dialog for one exchange and wires its buttons. The amount drives the displayed
     * cost, the balance after the exchange, the tracking values and the order later created on
     * confirm.
     */
    fun bindExchangeInfo(
        exchangeType: ExchangeType,
        icon: ImageModel?,
        amount: Long,
        exchangeListener: LoadListener?,
    ) {
        if (PatchProxy.proxy(arrayOf(exchangeType, icon, amount, exchangeListener), this, changeQuickRedirect, false, 30616)
            .isSupported
        ) {
            return
        }
        // Icon handling has its own proxy check, so a supported proxy here skips only the icon
        // layout and the rest of the binding still runs.
        if (!PatchProxy.proxy(arrayOf(icon), this, changeQuickRedirect, false, 30609).isSupported) {
            // Without an icon URL the icon is hidden, the content block loses its top margin and
            // the title gets a 24dp top margin, so the layout does not leave an empty gap.
            if (icon?.urls.isNullOrEmpty()) {
                giftIcon?.setVisibilityGone()
                (contentView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = 0
                    contentView?.layoutParams = it
                }
                (titleView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = ResUtil.dpToPxInt(24f)
                    titleView?.layoutParams = it
                }
            } else {
                ImageLoader.showModelHS(giftIcon, icon)
            }
        }
        val rechargeCenter = ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
        val exchangeInfo = rechargeCenter.getExchangeInfo()
        // Cost shown is ten times the amount, so an amount of 30 passes 300 to formatPrice.
        val costXiandou = PriceFormatter.formatPrice((amount * 10.0f).toInt())
        // Balance after the exchange is the current exchange balance minus ten times the amount.
        // For example, a balance of 1000 and an amount of 30 give 700.
        val balanceAfterCost = PriceFormatter.formatPrice(exchangeInfo.exchangeBalance - 10 * amount.toInt())
        // leftAmount is only used for the positive check in hint mode, the button texts there and
        // the tracking calls.
        val leftAmount = ExchangeHelper.calculateCombinedPrice(exchangeInfo.leftAmount,
                                                                   amount.toInt(),
                                                                          exchangeInfo.rebateLimit,
                                                                   exchangeInfo.giftAmount
        )
        mCurrency =
            ServiceManager.getService(IRechargeService::class.java).getHostWalletSetting()["vcd_coin_mark"] as String?
        costBalanceView?.text = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_cost_balance,
                                                                   PriceFormatter.formatPrice(exchangeInfo.exchangeBalance),
                                                                   balanceAfterCost
        )
        val title: String
        val description: String

        // ordinals 0-2 use the gift texts; their send type is set after this block
        when (exchangeType.ordinal) {
            // Ordinals 3 and 7 use sendType 3 and replace the generic cost line and the confirm
            // text with their own strings.
            3, 7 -> {
                title = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_cyvalia_send_title_new, mCurrency)
                description = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_cyvalia_content_new,
                                                                 costXiandou,
                                                                          amount.toString(),
                                                                 mCurrency
                )
                sendType = 3
                costBalanceView?.text = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_cost_balance_join_club,
                                                                    PriceFormatter.formatPrice(exchangeInfo.exchangeBalance),
                                                                    balanceAfterCost
                )
                confirmButton?.text = ResUtil.getString(R.string.garvinia_cash_exchange_join_fans_confirm)
            }
            // Ordinals 4 and 5 and the else branch use sendType 2, ordinal 6 uses 7 and ordinal 8
            // uses 14. Only the strings differ between the other branches.
            5 -> {
                title = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_send_title_new, mCurrency)
                description = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_lottery_content_new,
                                                                 costXiandou,
                                                                          amount.toString(),
                                                                 mCurrency
                )
                sendType = 2
            }
            4 -> {
                title = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_red_packet_send_title_new, mCurrency)
                description = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_red_packet_content_new,
                                                                 costXiandou,
                                                                          amount.toString(),
                                                                 mCurrency
                )
                sendType = 2
                confirmButton?.text = ResUtil.getString(R.string.garvinia_cash_exchange_red_packet_confirm)
            }
            8 -> {
                title = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_send_title_new, mCurrency)
                description = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_send_content_new,
                                                                 costXiandou,amount.toString(),mCurrency
                )
                sendType = 14
            }
            6 -> {
                title = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_barrage_send_title_new, mCurrency)
                description = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_barrage_content_new, costXiandou, amount.toString(), mCurrency)
                sendType = 7
            }
            else -> {
                title = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_send_title_new, mCurrency)
                description = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_send_content_new, costXiandou, amount.toString(), mCurrency)
                sendType = 2
            }
        }
        // Overrides the sendType picked above for ordinals 0 to 2. For example, ordinal 1 falls
        // into the else branch with sendType 2 and ends up with 4.
        if (exchangeType.ordinal == 0) {
            sendType = 2
        } else if (exchangeType.ordinal == 1) {
            sendType = 4
        } else if (exchangeType.ordinal == 2) {
            sendType = 5
        }
        titleView?.text = title
        contentTextView?.text = description

        val exchangeTmp = ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
        // Diamonds are read once at bind time. Both handlers report diamonds plus amount from this
        // snapshot, not the balance at click time.
        val diamonds = exchangeTmp.getAvailableDiamonds()
        closeImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 30603).isSupported) {
                    return
                }
                // Closing reports onSuccess to the listener even though no order is created on
                // this path.
                exchangeListener?.onSuccess()
                // The close path passes 3 as the fourth tracking argument, where the confirm path
                // passes 1.
                ExchangeTracker.trackExchangePayPopupAutoExchange(
                    diamonds + amount,
                    amount,
                    sendType,
                    3,
                    toggleButton?.isChecked,
                    leftAmount,
                )
                // The shown counter only grows while below 3, so it never passes 3. A checked
                // confirm in setExchangeMode increments the same counter.
                if (LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER.getValue() < 3) {
                    LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER.setValue(LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER.getValue() + 1)
                }
                this@CashExchangeDialog.dismiss()
            }
        })
        confirmButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 30604).isSupported) {
                    return
                }
                ExchangeTracker.trackExchangePayPopupAutoExchange(
                    diamonds + amount,
                    amount,
                    sendType,
                    1,
                    toggleButton?.isChecked,
                    leftAmount,
                )

                // The hybrid flag is written before the order is created; the toast check below
                // uses the value read before that write.
                val hybridFlagBefore = ExchangeHelper.getHybridFlag()
                // setExchangeMode must run before createExchangeOrder, so that the hybrid flag
                // reflects the toggle when the order is placed.
                setExchangeMode()
                createExchangeOrder(amount, exchangeListener)

                if (toggleButton?.isChecked == true) {
                    // When the box is checked, the toast is shown only if the hybrid flag was
                    // false before setExchangeMode set it to true.
                    if (hybridFlagBefore.not()) {
                        ToastUtils.showResToast(R.string.garvinia_cash_exchange_gift_auto_toast)
                    }
                }
                // The dialog is dismissed right after the order call. The listener hears the
                // outcome through the order consumers, not through this handler.
                this@CashExchangeDialog.dismiss()
            }
        })
        toggleContainer?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 30605).isSupported) {
                    return
                }
                // A null toggle counts as unchecked, so tapping anywhere in the container flips
                // the box.
                toggleButton?.isChecked = !(toggleButton?.isChecked ?: false)
            }
        })

        // Hint mode hides the title, makes the content bold with a 25dp top margin and moves the
        // title text onto the confirm button. This replaces any confirm text set in the type
        // branches.
        if (ExchangeHelper.shouldShowExchangeHint()) {
            titleView?.setVisibilityGone()
            contentTextView?.setLayoutMarginTop(ResUtil.dpToPxInt(25f))
            contentTextView?.setTypeface(Typeface.DEFAULT_BOLD)
            costBalanceView?.textSize = 14f
            confirmButton?.text = title
            // With a positive leftAmount the button shows the rebate text with the title and
            // leftAmount. The three gift types then switch to a rebate string that carries only
            // leftAmount.
            if (leftAmount > 0) {
                confirmButton?.text = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_confirm_rebate, title, leftAmount.toString())
                if (exchangeType == ExchangeType.EXCHANGE_TYPE_GIFT ||
                    exchangeType == ExchangeType.EXCHANGE_TYPE_FAST_GIFT ||
                    exchangeType == ExchangeType.EXCHANGE_TYPE_GIFT_GUIDE
                ) {
                    confirmButton?.text = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_send_gift_utils_rebate, leftAmount.toString())
                }
            }
        }

        // Reports the popup show with the final sendType, after the ordinal overrides above.
        ExchangeTracker.trackExchangePayPopupShow(sendType)
    }

    /**
     * Stores the toggle state as the hybrid flag, true when checked and false otherwise. A checked
     * box also counts toward the capped shown counter.
     */
    private fun setExchangeMode() {
        if (PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 30613).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 30615).isSupported) {
            return
        }
        if (toggleButton?.isChecked == true) {
            ExchangeHelper.setHybridFlag(true)
            // 记录本次勾选操作
            if (LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER.getValue() < 3) {
                LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER.setValue(LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_SHOWN_NUMBER.getValue() + 1)
            }
        } else {
            ExchangeHelper.setHybridFlag(false)
        }
    }

    /**
     * Creates a cash exchange order for the amount. On success the result reaches loadListener
     * through onComplete; on failure it reaches loadListener through ExchangeErrorConsumer.
     */
    fun createExchangeOrder(amount: Long, loadListener: LoadListener?) {
        if (PatchProxy.proxy(arrayOf(amount, loadListener), this, changeQuickRedirect, false, 30617).isSupported) {
            return
        }
        // Only diamond_count carries the amount; the other three entries are sent as 0.
        val paramsWithAmount = CoroutineUtils.newHashMap(
            Pair("diamond_count", amount),
            Pair("given_diamond_count", 0L),
            Pair("currency", 0L),
            Pair("source", 0L),
        )

        ServiceManager.getService(IRechargeService::class.java).rechargeCenter().createCashExchangeOrder(
            true,
            paramsWithAmount,
            object : Consumer<Any?> {
                override fun accept(value: Any?) {
                    if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 30606).isSupported) {
                        return
                    }
                    val service = ServiceManager.getService(IRechargeService::class.java)
                    val exchange = service?.rechargeCenter()
                    // The new amount is added to the locally held available diamonds before
                    // syncing. For example, 50 available and an amount of 30 sets 80. A missing
                    // recharge center counts as 0.
                    var diamonds = exchange?.getAvailableDiamonds() ?: 0L
                    val newDiamonds = diamonds + amount
                    val roomVM = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
                    // Tracks 1 when the room's recharge panel host reports loading and 0
                    // otherwise, including when the view model or its context is absent.
                    val panelLoading =
                        if ((roomVM?.rechargeContext?.value as PanelHost?)?.isLoading == true) 1 else 0
                    val rechargeCenter =
                        ServiceManager.getService(IRechargeService::class.java)?.rechargeCenter()
                    rechargeCenter?.availableDiamonds = newDiamonds
                    val rechargeSvc =
                        ServiceManager.getService(IRechargeService::class.java)?.rechargeCenter()
                    // Both sync() and syncExchangeInfo() run before onComplete, so the listener is
                    // notified after the refresh has been requested.
                    rechargeSvc?.sync()
                    val exchangerService =
                        ServiceManager.getService(IRechargeService::class.java)?.rechargeCenter()
                    exchangerService?.syncExchangeInfo()
                    ExchangeTracker.trackRechargeSuccess(sendGiftEvent, amount, panelLoading)

                    val hasResponse = value is ApiResponse<*>
                    loadListener?.onComplete()
                }
            },
            ExchangeErrorConsumer<Any>(loadListener),
        )
    }

    /**
     * Error path of the order request. It asks the recharge center to resync its balance and
     * exchange info, then forwards the throwable to the listener's onError. A null listener only
     * skips that last step.
     */
    class ExchangeErrorConsumer<T>(loadListener: LoadListener?) : Consumer<Throwable> {
        val listener: LoadListener?
        init {
            listener = loadListener
        }

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 30607).isSupported) {
                return
            }
            val rechargeService = ServiceManager.getService(IRechargeService::class.java)
            val exchange = rechargeService?.rechargeCenter()
            exchange?.sync()
            val rechargeSvc = ServiceManager.getService(IRechargeService::class.java)
            val exchangeSvc = rechargeSvc?.rechargeCenter()
            exchangeSvc?.syncExchangeInfo()
            listener?.onError(throwable)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Inflates the layout without a parent and sets it as the content through the AppCompat
     * delegate. mRootView is assigned here and every view field is looked up from it.
     */
    fun initViews(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 30614).isSupported) {
            return
        }
        mRootView =
            LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_cash_exchange_gift_new, null)
        delegate.setContentView(mRootView)

        giftIcon = mRootView.findViewById(R.id.gift_icon)
        titleView = mRootView.findViewById(R.id.title)
        contentView = mRootView.findViewById(R.id.content_view)
        contentTextView = mRootView.findViewById(R.id.content)
        toggleButton = mRootView.findViewById(R.id.toggle_btn)
        toggleContainer = mRootView.findViewById(R.id.toggle_btn_container)
        confirmButton = mRootView.findViewById(R.id.exchange_button_confirm)
        costBalanceView = mRootView.findViewById(R.id.cost_balance)
        closeImage = mRootView.findViewById(R.id.exchange_img_close)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
