/*
 * Runs a custom-amount recharge panel: the user enters an amount on an in-app keyboard or taps a
 * suggested deal, then either places a diamond order or opens an exchange-confirm flow. onCreate
 * picks a bottom or right-side style from pageParams.autoRefresh, and onActivityCreated sizes the
 * window to match. onViewCreated binds the views, seeds an ExchangeViewModel with the deal list,
 * derives minAmount and maxAmount from it, and wires the observers and the keyboard presenter.
 * refreshAmountState takes an entered amount and drives updateTipForAmount and updateDoneLabel,
 * which all read minAmount, maxAmount and the exchange LiveData on pageParams. onRechargeClick
 * submits, logs a payment event and dismisses without notifying dismissListener.
 */
package app.recharge.custom

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.event3.getViewModel
import app.events.EventBus
import app.live.events.TimedMessage
import app.live.recharge.ChargeFormatter
import app.live.recharge2.CustomDeal
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.live.seat.GiftEffectEvent
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.bytedance.android.live.recharge.recharge.view.BalanceExchangeView
import com.bytedance.android.live.recharge.view.keyboard.LiveRechargeKeyBoardView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.videoshop.context.VideoContext
import live.recharge.deal.DealAdapter
import live.recharge.deal.RechargeInputPresenter
import live.recharge.util.RechargeEntranceUtils
import live.recharge.util.RechargeEventTracker
import recharge.viewmodel2.ExchangeViewModel
import recharge.viewmodel2.RechargeViewModel
import java.util.HashMap

/**
 * Implements DealAdapter.OnDealSelectedListener so that the adapter created in onViewCreated can
 * route suggestion taps to onDealSelected.
 */
class CustomRechargeDialog : CommonDialogFragment(), DealAdapter.OnDealSelectedListener {
    private lateinit var context : Context
    private lateinit var rootView: View
    /**
     * Assigned only in onViewCreated, and updateTipForAmount reads its orderList, so tips can only
     * be refreshed after the view has been created.
     */
    lateinit var customViewModel: ExchangeViewModel
    /**
     * Supplied by the caller before onCreate. When it is null, the panel uses the bottom style and
     * hides the exchange view, and onRechargeClick places no order but still logs the click and
     * dismisses. onDestroy clears it.
     */
    var pageParams: RechargeViewModel? = null
    private var walletService:LiveRoomViewModel? = null
    /**
     * Forwarded by onDismiss. onRechargeClick and resetState set it to null before closing the
     * panel themselves, so the holder hears only about other closes.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null
    private var room: Room? = null
    private var requestPage: String = ""
    private var chargeReason: String = ""
    private var chargeScene: String = ""
    private var showType: String? = null
    private var currency: String? = null
    /**
     * Holds the last amount that refreshAmountState accepted, which is at least minAmount. A later
     * amount below the minimum leaves it unchanged.
     */
    var selectedAmount: Long = 0
    private var closeView: View? = null
    var customInput: EditText? = null
    private var tipText: TextView? = null
    private var suggestionContainer: RecyclerView? = null
    private var keyboardView: LiveRechargeKeyBoardView? = null
    private var protocolText: TextView? = null
    private var statusView: LoadingStatusView? = null
    private var otherPayText: TextView? = null
    private var otherPayArrow: ImageView? = null
    private var exchangeView: BalanceExchangeView? = null
    private var keyboardPresenter: RechargeInputPresenter? = null
    private var dealsAdapter: DealAdapter? = null
    /**
     * Lowest and highest amounts taken from the deal list in onViewCreated. For display the
     * minimum is divided by 100 and truncated: a minAmount of 600 shows as 6, and 650 also shows
     * as 6.
     */
    private var minAmount = 0
    private var maxAmount = 0
    var dataCenter: DataCenter? = null
    /**
     * Read once in onViewCreated to switch on the fast-pay layout, so it must be set before the
     * view is created. It is also passed to payDiamondOrder.
     */
    var fastPayEnabled: Boolean = false
    /**
     * payType and payMode are forwarded unchanged to both order paths. exchangeMode is passed only
     * to exchangeView.updateView.
     */
    var payType = -1
    var payMode = -1
    var exchangeMode = 0

    /**
     * Returns 1 when walletService's rechargeContext holds a value whose isLoading is true, and 0
     * otherwise. It also returns 0 until onCreate has assigned walletService. Tracking sends it as
     * a string.
     */
    private val isFirstRecharge: Int
        get() {
            var ret = 0
            val dataCenter = walletService?.rechargeContext
            val panelHost = dataCenter?.value
            if (panelHost != null && panelHost.isLoading) ret = 1

            return ret
        }

    /**
     * A null deal only shows the minimum tip in the highlight colour and leaves the panel open. A
     * real deal is submitted through one of two paths, and the click is logged. The panel then
     * closes without calling dismissListener.
     */
    fun onRechargeClick(dealData: CustomDeal?, isExchange: Boolean) {
        if (dealData == null) {
            val tip = ScreenUtils2.getFormattedString(
                R.string.garvinia_custom_reach_min_recharge,
                (minAmount / 100f).toLong()
            )
            setTipContent(
                tip,
                ScreenUtils2.getColor3(R.color.garvinia_custom_recahrge_tip_color_highlight),
                false
            )
        } else {
            val extra: HashMap<String, String> = pageParams?.extraParams ?: HashMap()
            extra["event_module"] = "customized"
            // is_vs is added only when a VS player context is found for this dataCenter. Otherwise
            // the key is simply absent.
            if (VsPlayerContext.findByCenter(dataCenter) != null) {
                extra["is_vs"] = "1"
            }
            // Only a Boolean true in submittingLiveData selects the exchange-confirm path. Null,
            // false or a non-Boolean value falls through to the direct diamond order. When
            // isExchange is set, both calls receive statusView's height, and 0 otherwise.
            if ((pageParams?.submittingLiveData?.value as? Boolean) == true) {
                pageParams?.showExchangeConfirm(
                    LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.value,
                    isFirstRecharge,
                    extra,
                    context as Activity,
                    room?.id ?: 0,
                    requestPage,
                    chargeScene,
                    dealData,
                    chargeReason,
                    extra,
                    isExchange,
                    (if (isExchange) statusView?.height else null) ?: 0,
                    payType,
                    payMode
                )
            } else {
                pageParams?.payDiamondOrder(
                    context as Activity,
                    room?.id ?: 0,
                    requestPage,
                    chargeScene,
                    dealData,
                    chargeReason,
                    extra,
                    fastPayEnabled,
                    (if (isExchange) statusView?.height else null) ?: 0,
                    0,
                    false,
                    false,
                    payType,
                    payMode
                )
            }
            // Total diamonds logged for the click, for example 60 base plus 6 reward gives "66".
            val count = dealData.diamondCount + dealData.rewardDiamondCount

            val params: MutableMap<String, String> = pageParams?.extraParams ?: HashMap()
            params["is_first_recharge"] = isFirstRecharge.toString()
            params["given_scores"] = dealData.rewardDiamondCount.toString()
            params["charge_packages"] = pageParams?.buildDiamondLog() ?: ""
            // Deduction keys are written only on the exchange path. When the exchange view is
            // selected, the logged amount is the smaller of price and exchange balance divided by
            // 10: a price of 600 with a balance of 250 logs 250 / 10. A missing ExchangeInfo
            // counts as a balance of 0.
            if ((pageParams?.submittingLiveData?.value as? Boolean) == true) {
                if (exchangeView?.selectStatus ?: false) {
                    params["if_deduction"] = "1"
                    val price = dealData.price
                    val balance = (pageParams?.exchangeInfoLiveData?.value as? ExchangeInfo)?.exchangeBalance ?: 0
                    if (balance >= price) params["deduction_amt"] = (price / 10).toString()
                    else params["deduction_amt"] = (balance / 10).toString()
                } else {
                    params["if_deduction"] = "0"
                }
            }

            RechargeEventTracker.trackRechargePayment(
                "livesdk_recharge_page_pay_click",
                count.toString(),
                requestPage,
                chargeReason,
                "",
                "customized",
                dealData.price.toString(),
                "",
                chargeReason, params
            )
            // Cleared before dismiss() so that onDismiss does not forward this purchase-driven
            // close.
            dismissListener = null
            dismiss()
        }
    }

    /**
     * cancelableOutside comes from pageParams.autoRefresh and defaults to true when pageParams is
     * null. True selects the bottom dialog style and false the right-side style, and
     * onActivityCreated lays the window out to match.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelableOutside = pageParams?.autoRefresh ?: true
        setStyle(
            STYLE_NO_TITLE,
            if (cancelableOutside) R.style.garvinia_CommonBottomDialog else R.style.garvinia_CommonRightDialog
        )
        // For the right-side style the VS player may be paused and a gift-effect event is posted,
        // then resetState closes the panel when isMergeRoom holds.
        if (!cancelableOutside) {
            val vsPlayerContext =
                VsPlayerContext.findByCenter(dataCenter)
            val service =
                getViewModel(
                    LiveRoomViewModel::class.java
                )
            // isMergeRoom decides below whether the panel closes itself.
            val isMergeRoom = ((vsPlayerContext == null
                    || !vsPlayerContext.isVsActive()) && service != null
                    && service.isMergeValvoDor)
            if (vsPlayerContext != null) {
                val pause = vsPlayerContext.isVSVideo
                // The video is paused only when isVSVideo currently holds true.
                if (pause != null && pause.value == true) {
                    VideoContext.getVideoContext(getContext()).exitFullScreen()
                }
            }
            // Posted on every right-side open, whether or not isMergeRoom then closes the panel.
            // It carries the current chargeReason and chargeScene fields with 0L.
            EventBus.getInstance().post(
                GiftEffectEvent(
                    1,
                    "source_for_live_recharge",
                    TimedMessage(chargeReason, chargeScene, 0L)
                )
            )
            // isMergeRoom is true when no VS player is active (or none exists), LiveRoomViewModel
            // is available, and its isMergeValvoDor is set.
            if (isMergeRoom) resetState()
        }
        val str = getViewModel(
            LiveRoomViewModel::class.java
        )
        // walletService is assigned only here, at the end of onCreate. isFirstRecharge reads it.
        walletService = str as? LiveRoomViewModel
    }

    // Drops the dismiss callbacks and closes the panel right away.
    private fun resetState() {
        dismissListener = null
        setOnDismissListener(null)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.garvinia_dialog_recharge_custom,container,false)
        // Kept so that onViewCreated can find its child views. It is set before onViewCreated
        // runs.
        rootView = view
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the page-params reference and the listener so they are not held after the fragment
        // is destroyed.
        pageParams = null
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Calls the holder only when a listener is still set. resetState and onRechargeClick clear
        // it beforehand.
        if (dismissListener != null) dismissListener!!.onDismiss(dialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Touching outside cancels the dialog in both styles. The cancelableOutside field here
        // only chooses between the two layouts below.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        if (window != null) {
            // The bottom style spans the screen width, and its height is the screen height minus
            // the status bar: a 2340 px screen with an 80 px status bar gives 2260 px. The
            // right-side style is a square whose side equals the screen height, anchored to the
            // bottom-end corner.
            if (cancelableOutside) {
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val params = window.attributes
                params.width = ScreenUtils2.getSystemScreenWidth()
                params.height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
                window.attributes = params
                val contentView = view
                // The content view's own height is matched to the window only when its layout
                // params are margin params. Other layout params are left alone.
                if (contentView != null && contentView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = (contentView.layoutParams as ViewGroup.MarginLayoutParams)
                    layoutParams.height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
                    contentView.layoutParams = layoutParams
                }
            } else {
                val size = ScreenUtils2.getSystemScreenHeight()
                val params = window.attributes
                params.gravity = Gravity.END or Gravity.BOTTOM
                window.setLayout(size, size)
                window.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments default to "live_detail" for the request page and to empty strings for
        // reason, scene and show type.
        requestPage = arguments?.getString("KEY_REQUEST_PAGE") ?: "live_detail"
        chargeReason = arguments?.getString("KEY_CHARGE_REASON") ?: ""
        chargeScene = arguments?.getString("key_charge_scene") ?: ""
        showType = arguments?.getString("key_show_type") ?: ""
        // The coin mark comes from the host wallet settings and may be null. It is inserted as is
        // into the tip strings built by updateTipForAmount.
        currency = ServiceLocator.getService(IRechargeService::class.java)
            .hostWalletSetting["vcd_short_coin_mark"] as String?
        closeView = rootView.findViewById(R.id.close_view)
        customInput = rootView.findViewById(R.id.custom_input)
        tipText = rootView.findViewById(R.id.tip_text)
        suggestionContainer = rootView.findViewById(R.id.suggestion_deals_container)
        keyboardView = rootView.findViewById(R.id.custom_keyboard)
        protocolText = rootView.findViewById(R.id.protocol)
        statusView = rootView.findViewById(R.id.status_view)
        otherPayText = rootView.findViewById(R.id.other_pay)
        otherPayArrow = rootView.findViewById(R.id.fastpay_other_pay_arrow)
        exchangeView = rootView.findViewById(R.id.custom_exchange_view)
        // Fast pay narrows the suggestion list to 231 dp, relabels the keyboard's done key, and
        // shows the other-pay text and arrow with their click handler.
        if (fastPayEnabled) {
            val layoutParams = suggestionContainer?.layoutParams
            if (layoutParams != null) {
                layoutParams.width = ScreenUtils2.dpToPxInt(231f)
                suggestionContainer?.layoutParams = layoutParams
            }
            keyboardView?.setShowFastPayment(true)
            keyboardView?.setDoneLabel(ScreenUtils2.getString(R.string.garvinia_fast_recharge))
            otherPayText?.visibility = View.VISIBLE
            otherPayArrow?.visibility = View.VISIBLE
            otherPayText?.setOnClickListener(ExchangeConfirmClickListener(this))
        }
        val protocolString = ScreenUtils2.getString(R.string.garvinia_charge_present_agree)
        val protocolRule = ScreenUtils2.getString(R.string.garvinia_charge_protocal)
        val styleText = SpannableStringBuilder.valueOf(protocolString + protocolRule)
        val spanColor = ScreenUtils2.getColor3(R.color.garvinia_live_recharge_protocol_blue)
        // Only the rule part is coloured. With a 10-character agree text and a 6-character rule,
        // the span covers 10 to 16.
        styleText.setSpan(
            ForegroundColorSpan(spanColor),
            protocolString.length,
            protocolString.length + protocolRule.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        protocolText?.text = styleText
        protocolText?.setOnClickListener(EmptyClickListener(this))
        // The exchange view is shown only when submittingLiveData holds true. Its tip is filled
        // only when ExchangeInfo is already available.
        if ((pageParams?.submittingLiveData?.value as? Boolean) == true) {
            exchangeView?.visibility = View.VISIBLE
            exchangeView?.setOnSelectListener(BalanceExchangeListener(this))
            exchangeView?.mRequestPage = requestPage
            exchangeView?.mChargeReason = chargeReason
            exchangeView?.updateView(exchangeMode, "custom_recharge")
            val info = (pageParams?.exchangeInfoLiveData?.value as? ExchangeInfo)
            if (info != null) exchangeView?.setCustomBalanceExchangeTip(info.rebateLimit, info.giftAmount)
        } else {
            exchangeView?.visibility = View.GONE
        }
        // Starts the done label in its zero-amount state.
        updateDoneLabel(
            0,
            LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.value
        )

        closeView?.setOnClickListener(
            DismissClickListener(this)
        )
        // Scoped to this fragment. orderList is seeded from pageParams' custom diamond list, or
        // null without pageParams, and minAmount and maxAmount are derived from it. Both must be
        // set before the hint and updateTipForAmount(0) below.
        customViewModel = ViewModelProviders.of(this).get(ExchangeViewModel::class.java)
        customViewModel.orderList.value = pageParams?.customDiamondListLiveData?.value
        minAmount = RechargeEntranceUtils.minStartTime(customViewModel.orderList.value)
        maxAmount = RechargeEntranceUtils.maxEndTime(customViewModel.orderList.value)
        // The observers are registered with this fragment as the lifecycle owner, so they stop
        // with it.
        customViewModel.balance.observe(this, BalanceObserver<Long>(this))
        customViewModel.result.observe(this, ResultObserver<CustomDeal>(this))
        customViewModel.idListLiveData.value.observe(this, ListObserver<List<Long>>(this))
        // The presenter is bound to the keyboard view and the input field before its input
        // callback is added at the end of this setup.
        keyboardPresenter = RechargeInputPresenter(customViewModel)
        keyboardPresenter!!.setKeyboardView(keyboardView)
        keyboardPresenter!!.amountField = customInput
        // The input keeps focus for the cursor, while long-click and the soft keyboard are
        // disabled and any open soft keyboard is hidden. This leaves the in-app keyboard as the
        // way to enter digits.
        customInput?.requestFocus()
        keyboardPresenter!!.amountField?.isLongClickable = false
        ChargeFormatter.disableSoftKeyboard(
            keyboardPresenter!!.amountField,
            ActivityUtils.getActivity(keyboardPresenter!!.amountField?.context) as FragmentActivity
        )
        val inputMethodService = ActivityUtils.getActivity(keyboardPresenter!!.amountField?.context)
            ?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputMethodService is InputMethodManager) {
            inputMethodService.hideSoftInputFromWindow(keyboardPresenter!!.amountField?.windowToken, 0)
        }
        keyboardPresenter!!.addInputCallback()
        // When there is no current room, both order calls use room id 0.
        room = ServiceLocator.getService(IRoomService::class.java).currentRoom
        dealsAdapter = DealAdapter()
        // Registering this fragment sends suggestion taps to onDealSelected.
        dealsAdapter!!.listener = this
        suggestionContainer?.layoutManager = LinearLayoutManager(
            getContext(), RecyclerView.HORIZONTAL, false
        )
        suggestionContainer?.adapter = dealsAdapter
        // Suggestions come from pageParams' reward id list. A null or empty list hides the row.
        setSuggestionDeals(pageParams?.rewardIdListLiveData?.value)
        // Zero is below any positive minimum, so the first tip describes what the minimum amount
        // would yield.
        updateTipForAmount(0)
        customInput?.hint =
            ScreenUtils2.getFormattedString(R.string.garvinia_input_recharge_money_hint, (minAmount / 100f).toLong())
        // With a VS player context, the show event goes through the panel tracker with dataCenter.
        // Otherwise it is logged with its own map of first-recharge flag and package log.
        if (VsPlayerContext.findByCenter(dataCenter) != null) {
            dataCenter?.let {
                RechargeEventTracker.trackPanelRecharge(
                    it,
                    "customized_recharge_show",
                    "",
                    requestPage,
                    chargeReason,
                    "customized",
                    null,
                    "",
                    "",
                    "",
                    isFirstRecharge,
                    null
                )
            }
        } else {
            val extra: MutableMap<String, String> = HashMap()
            extra["is_first_recharge"] = isFirstRecharge.toString()
            extra["charge_packages"] = pageParams?.buildDiamondLog() ?: ""
            RechargeEventTracker.trackRechargeShow(
                "livesdk_customized_recharge_show",
                "",
                requestPage,
                chargeReason,
                "customized",
                null,
                "",
                "",
                "",
                extra
            )
        }
    }

    /**
     * Puts amount / 100, truncated, into the input (1250 becomes "12") and moves the cursor to the
     * end of the text.
     */
    override fun onDealSelected(amount: Long) {
        val coin = (amount / 100f).toInt()
        customInput?.setText(Editable.Factory.getInstance().newEditable(coin.toString()))
        customInput?.setSelection(customInput?.text?.length ?: 0)
    }

    fun setSuggestionDeals(deals: List<Long>?) {
        // An empty list hides the container; a non-empty list shows it and updates the adapter.
        if (Lists.isEmpty(deals)) {
            suggestionContainer?.let { it.visibility = View.GONE }
        } else {
            suggestionContainer?.let { it.setVisibilityVisible() }
            dealsAdapter?.deals = deals
            dealsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The exchange labels apply only when submittingLiveData is true, selectRecharge is set and
     * ExchangeInfo exists. In that case an amount of 0 gets the plain label, and a balance that
     * covers the amount gets the "enough" label with the price. A positive balance smaller than
     * the amount gets the combined label with price and balance, for example 600 against 250. A
     * non-positive balance gets the plain label. If ExchangeInfo is missing in that branch, the
     * label is left unchanged.
     */
    fun updateDoneLabel(currentAmount: Long, selectRecharge: Boolean) {
        if ((pageParams?.submittingLiveData?.value as? Boolean) == true) {
            if (selectRecharge) {
                val exInfo = pageParams?.exchangeInfoLiveData?.value as? ExchangeInfo
                if (exInfo != null) {
                    val amount = currentAmount.toInt()
                    if (amount == 0) keyboardView?.setDoneLabel(ScreenUtils2.getString(R.string.garvinia_live_charge))
                    else if (exInfo.exchangeBalance >= currentAmount) {
                        val pay = ChargeFormatter.formatDefaultPrice(amount)
                        keyboardView?.setDoneLabel(ScreenUtils2.getFormattedString(R.string.garvinia_recharge_with_price_exchange_enough_custom, pay))
                    } else if (exInfo.exchangeBalance > 0 && exInfo.exchangeBalance < currentAmount) {
                        val pay = ChargeFormatter.formatDefaultPrice(amount)
                        val balance = ChargeFormatter.formatDefaultPrice(exInfo.exchangeBalance)
                        keyboardView?.setDoneLabel(ScreenUtils2.getFormattedString(R.string.garvinia_custom_balance_recharge_exchange, pay, balance))
                    } else keyboardView?.setDoneLabel(ScreenUtils2.getString(R.string.garvinia_live_charge))
                }
            } else keyboardView?.setDoneLabel(ScreenUtils2.getString(R.string.garvinia_live_charge))
        } else keyboardView?.setDoneLabel(ScreenUtils2.getString(R.string.garvinia_live_charge))
    }

    /**
     * Applies colour, text and typeface together, so every caller fully replaces the previous tip
     * state.
     */
    private fun setTipContent(tip: String, color: Int, isBold: Boolean) {
        tipText?.setTextColor(color)
        tipText?.text = tip
        if (isBold) tipText?.typeface = Typeface.DEFAULT_BOLD
        else tipText?.typeface = Typeface.DEFAULT
    }

    // Bold input text once an amount is entered.
    private fun setCurrentRechargeAmount(amount: Long) {
        if (amount > 0) customInput?.typeface = Typeface.DEFAULT_BOLD
        else customInput?.typeface = Typeface.DEFAULT
    }

    /**
     * A null amount or one below minAmount shows the normal-colour minimum tip, resets the done
     * label to zero, and leaves selectedAmount unchanged. An amount at or above maxAmount shows a
     * toast but is still accepted. For example, with min 600 and max 500000, 300 is rejected,
     * while 500000 both toasts and becomes selectedAmount.
     */
    fun refreshAmountState(currentAmount: Long?) {
        setCurrentRechargeAmount(currentAmount ?: 0)
        if (currentAmount != null && currentAmount >= minAmount) {
            if (currentAmount >= maxAmount) {
                ToastUtils.showToast(
                    ScreenUtils2.getFormattedString(
                        R.string.garvinia_custom_reach_max_recharge,
                        ChargeFormatter.formatDefaultPrice(maxAmount)
                    )
                )
            }
            selectedAmount = currentAmount
            updateTipForAmount(currentAmount)
            updateDoneLabel(
                currentAmount,
                LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.value
            )
        } else {
            val tip = ScreenUtils2.getFormattedString(
                R.string.garvinia_custom_reach_min_recharge,
                (minAmount / 100f).toLong()
            )
            setTipContent(tip, ScreenUtils2.getColor3(R.color.garvinia_custom_recahrge_tip_color), false)
            updateDoneLabel(0, LiveSettingKeys2.RECHARGE_SELECT_COMBINE_PAY.value)
        }
    }

    /**
     * Below the minimum, the deal lookup uses minAmount instead, so the normal-colour tip shows
     * what the minimum would give. The diamond count is the amount times the matching deal's
     * diamondRatio, truncated: 600 at a ratio of 0.1 gives 60. A reward of 6 then produces the
     * bold "giving" tip with 66 and 6. With no matching range, both counts are 0.
     */
    private fun updateTipForAmount(amount: Long) {
        var recharged = amount >= minAmount
        var amt = amount
        if (!recharged) amt = minAmount.toLong()
        val matchDeal = RechargeEntranceUtils.findRangeContaining(
            customViewModel.orderList.value,
            amt
        )
        val exchangeCount = if (matchDeal != null) (amt * matchDeal.diamondRatio).toLong() else 0L
        val rewardCount = matchDeal?.rewardDiamondCount ?: 0
        if (recharged) {
            if (rewardCount > 0) {
                val messageWithWordWrap = ScreenUtils2.getFormattedString(
                    R.string.garvinia_custom_charge_tip_bold_giving,
                    exchangeCount + rewardCount,
                    currency,
                    rewardCount
                )
                setTipContent(messageWithWordWrap, ScreenUtils2.getColor3(R.color.garvinia_custom_recahrge_tip_color_black), true)
            } else {
                val messageWithWordWrap = ScreenUtils2.getFormattedString(
                    R.string.garvinia_custom_charge_tip_bold,
                    exchangeCount,
                    currency
                )
                setTipContent(messageWithWordWrap, ScreenUtils2.getColor3(R.color.garvinia_custom_recahrge_tip_color_black), true)
            }
        } else {
            val tip = ScreenUtils2.getFormattedString(
                R.string.garvinia_custom_charge_tip_normal,
                (minAmount / 100f).toLong(),
                exchangeCount + rewardCount,
                currency
            )
            setTipContent(tip, ScreenUtils2.getColor3(R.color.garvinia_custom_recahrge_tip_color), false)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
