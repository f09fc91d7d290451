/*
 * A dialog fragment panel for exchanging toward diamonds: it shows the exchange balance and the
 * largest amount allowed, offers preset deals in a three-column grid, and accepts a custom amount
 * typed on an in-app keyboard. onCreate picks the layout mode and gets CashExchangeViewModel,
 * onCreateView inflates the root, and onViewCreated binds views, registers observers on the view
 * model's live data and starts loading. A chosen deal or a confirmed custom amount goes through
 * requestExchange, which logs the click, may show a confirmation dialog, and then asks the view
 * model to create an order. handlePayState turns numeric status values into loading, progress,
 * success or failure UI. selectedDeal, the amount field and the shared confirmation and notice
 * dialogs are the state these methods share.
 */
package app.recharge.exchange

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ClickUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.events.ExchangeEvent
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.interaction.CenterDialog
import app.live.model.state.FlagState
import app.live.room.InteractionViewModel
import app.ui.util.DialogCreator
import app.loading.ApiException
import app.live.recharge2.ChargeDeal
import app.prefs.LiveSettingKeys2
import live.recharge.deal.DealSelectionCallback
import app.live.cashexchange.dialog.CashExchangePayDialog
import recharge.format.ExchangeTracker
import recharge.format.PriceFormatter
import app.recharge.exchange2.ExchangeAdapter
import app.recharge.exchange2.ExchangeInputController
import app.recharge.exchange2.ExchangeTextWatcher
import recharge.rebate.RebateToast
import app.live.cashexchange.state.StateBean
import app.live.recharge.ChargeFormatter
import app.live.recharge.ExchangeHelper
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.common.util.CoroutineUtils
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.bytedance.android.live.recharge.view.keyboard.LiveRechargeKeyBoardView
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import io.reactivex.Observable
import java.util.HashMap

class CashExchangeDialog : CommonDialogFragment(), DealSelectionCallback {
    /**
     * Context passed to newInstance; onViewCreated prefers it over the fragment's own context when
     * building the pay confirmation dialog.
     */
    var mContext: Context? = null
    /**
     * Assigned in onCreate, so any method that reads it before onCreate throws.
     */
    private lateinit var mViewModel: CashExchangeViewModel
    private var shortCoinMark: String? = null
    private var coinMark: String? = null
    private lateinit var mRootView: View
    /**
     * Source of the portrait-interaction flag, which decides the layout mode and is also sent as
     * the isPortrait value of each order.
     */
    private var snapshotController: InteractionViewModel? = null
    private var topBlock: View? = null
    private var contentView: View? = null
    private var backButton: View? = null
    private var diamondBalanceText: TextView? = null
    private var balanceTipIcon: ImageView? = null
    private var balanceTipContainer: View? = null
    private var balanceContainer: View? = null
    private var balanceTitle: TextView? = null
    private var balanceSettings: ImageView? = null
    private var balanceTipContainerNew: View? = null
    private var balanceTipNewIcon: ImageView? = null
    private var diamondBalanceTipsLeft: TextView? = null
    private var diamondBalanceTipsRight: TextView? = null
    private var diamondRebateCoinTips: TextView? = null
    private var exchangeRebateButtonFloat: TextView? = null
    private var dealList: RecyclerView? = null
    private var inputContainer: View? = null
    private var amountInput: EditText? = null
    private var clearButton: ImageView? = null
    private var inputTotal: TextView? = null
    private var payButton: Button? = null
    private var protocolText: TextView? = null
    private var protocolTextNew: TextView? = null
    private var keyboardView: LiveRechargeKeyBoardView? = null
    private var statusView: LoadingStatusView? = null
    private var noticeDialog: Dialog? = null
    private var payConfirmDialog: CashExchangePayDialog? = null
    private var dealAdapter: ExchangeAdapter? = null
    private var keyboardInputHandler: ExchangeInputController? = null
    /**
     * Current deal for the custom-amount path: onCustomDealChosen replaces it and onAmountChanged
     * writes the typed count into it, so it has to be set before a non-null amount arrives.
     */
    var selectedDeal: ChargeDeal? = null
    /**
     * Never reassigned here, so every log event and the view model's sourcePage carry this value.
     */
    private var requestPage: String = "live_detail"
    private var liveRoomService: Int? = 0
    /**
     * Set from the portrait flag in onCreate; it selects the dialog style there and the window
     * geometry in onActivityCreated.
     */
    private var isFullScreenMode = false

    /**
     * Built lazily on first use with the fragment's context; it cannot be cancelled by back or by
     * touching outside, so only handlePayState or onDestroy closes it.
     */
    private val mProgressDialog: Dialog by CoroutineUtils.createLazy {
        DialogCreator.create(context).apply {
            setMessage(context?.resources?.getString(R.string.garvinia_live_loading))
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    fun getViewModel() = mViewModel

    fun getContentView() = contentView

    fun getAmountInput() = amountInput

    fun getInputContainer() = inputContainer

    fun getRequestPage() = requestPage

    fun updateBalanceTip() {
        // Uses the short coin mark read in onViewCreated; before that it is null and goes into the
        // formatted text as is.
        showNoticeDialog(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_balance_tip_text, shortCoinMark))
    }

    fun setProtocolVisible(isVisible: Boolean) {
        // Null when contentView is not bound, and then neither early return applies.
        val y = contentView?.translationY
        // Skips when the panel already rests at the matching position: 0 when asked to show, 236dp
        // when asked to hide.
        if (isVisible && y == 0.0f) return
        if (!isVisible && y == ResUtil.dpToPx(236.0f)) return
        // Showing swaps to protocolTextNew and hiding swaps back to protocolText; only one of the
        // two is visible after any call that gets past the early returns.
        if (isVisible) {
            protocolText?.let { it.setVisibilityGone() }
            protocolTextNew?.let { it.setVisibilityVisible() }
        } else {
            protocolText?.let { it.setVisibilityVisible() }
            protocolTextNew?.let { it.setVisibilityGone() }
        }
    }

    fun updateDealList(exchangeList: List<ChargeDeal>?) {
        val filteredList = if (exchangeList != null) {
            // Keeps only deals whose diamond count is at or below the recharge center's current
            // exchangeDiamond, so with a limit of 500, deals of 100, 500 and 600 become 100 and
            // 500.
            exchangeList.filter { it.diamondCount <= ServiceManager.getService(IRechargeService::class.java).rechargeCenter().exchangeInfo.exchangeDiamond }.toMutableList()
        } else {
            null
        }

        // When nothing is left, the status view shows its empty state and the grid is hidden.
        if (Lists.isEmpty(filteredList)) {
            statusView?.showEmpty()
            dealList?.let { it.setVisibilityGone() }
        } else {
            dealList?.let { it.setVisibilityVisible() }
            if (filteredList != null) {
                // Preselects the first deal unless a deal has a non-empty describe; the loop keeps
                // overwriting, so the last described deal wins, e.g. A(""), B("hot"), C("best")
                // selects C.
                var selectedItemId = filteredList.first().id
                for (chargedeal in filteredList) {
                    if (chargedeal.describe.isNotEmpty()) {
                        selectedItemId = chargedeal.id
                    }
                }
                // The adapter exists only after onViewCreated; without it the grid is shown but
                // its items are left as they were.
                if (dealAdapter != null) {
                    dealAdapter!!.selectedItemId = selectedItemId
                    dealAdapter!!.items.clear()
                    dealAdapter!!.items.addAll(filteredList)
                    dealAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    fun onAmountChanged(updateAmount: Long?) {
        // Copies the typed amount into selectedDeal, which must be non-null here; truncation to
        // Int applies to very large values.
        if (updateAmount != null) {
            selectedDeal!!.diamondCount = updateAmount.toInt()
        }

        if (updateAmount != null && updateAmount != 0L) {
            val exchangeInfo = mViewModel.exchangeInfoLiveData().value

            // A missing exchange info counts as a limit of 0, so any positive amount is over it.
            if (updateAmount > (exchangeInfo?.exchangeDiamond ?: 0)) {
                val max = ExchangeHelper.formatExchangePrice(exchangeInfo?.exchangeDiamond ?: 0)
                ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_max_diamond, max, shortCoinMark))
                // Clamps the field to the limit, e.g. a limit of 500 and typed 800 leaves "500";
                // with no limit value the field is emptied, and a limit of -1 also empties it.
                amountInput?.setText(Editable.Factory.getInstance().newEditable(
                    if ((exchangeInfo?.exchangeDiamond ?: 0) != -1) exchangeInfo?.exchangeDiamond?.toString() ?: "" else ""))
            }

            // Reads the field back rather than using updateAmount, so the label shows the clamped
            // value; an empty field gives null and the plain label.
            updatePayButtonText(amountInput?.text.toString().toLongOrNull(), 0L)
            clearButton?.let { it.setVisibilityVisible() }
        } else {
            clearButton?.let { it.setVisibilityGone() }
            // Null or zero reaches updatePayButtonText, which falls back to the plain label.
            updatePayButtonText(updateAmount, 0L)
        }
    }

    /**
     * Confirm action for a typed amount: null or zero asks for input, an amount over the limit is
     * clamped in the field, and only an in-range amount goes on to requestExchange with no reward
     * part.
     */
    fun onCustomAmountConfirm(editedAmount: Long?) {
        if (editedAmount != null && editedAmount != 0L) {
            val exchangeInfo = mViewModel.exchangeInfoLiveData().value

            if (editedAmount > (exchangeInfo?.exchangeDiamond ?: 0)) {
                // Unlike onAmountChanged, the limit here is passed to the message unformatted.
                ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_max_diamond, exchangeInfo?.exchangeDiamond, shortCoinMark))
                amountInput?.setText(Editable.Factory.getInstance().newEditable(exchangeInfo?.exchangeDiamond?.toString() ?: ""))
            } else {
                requestExchange(editedAmount, 0L, "customized_exchange")
            }
        } else {
            ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_input_tip, shortCoinMark))
        }
    }

    fun handlePayState(state: StateBean?) {
        // A null state or any status other than those listed leaves the UI as it is.
        when (state?.status) {
            1 -> statusView?.showLoading()
            2 -> statusView?.reset()
            3 -> statusView?.showError()
            4 -> {
                // Dismissing before show means a repeated status 4 leaves a single progress dialog
                // showing.
                if (mProgressDialog.isShowing) {
                    mProgressDialog.dismiss()
                }
                mProgressDialog.show()
            }
            5 -> {
                val rebateCoin = state?.rebateCoin
                val rebateMessage = state?.rebateMessage
                // Both the success and failure branches resync recharge data and close the
                // progress and confirmation dialogs before telling the user the result.
                mViewModel.syncRechargeData()
                mProgressDialog.dismiss()
                payConfirmDialog?.dismiss()

                // Message priority on success: a non-empty server rebate message, then a non-zero
                // rebate coin count shown as a RebateToast view, then the generic success text.
                if (rebateMessage != null && rebateMessage.isNotEmpty()) {
                    ToastUtils.showToast(rebateMessage)
                } else if (rebateCoin != null && rebateCoin != 0) {
                    val exchangeInfo = mViewModel.exchangeInfoLiveData().value
                    val rebateLimit = exchangeInfo?.rebateLimit
                    val giftAmount = mViewModel.exchangeInfoLiveData().value?.giftAmount
                    ToastUtils.showViewToast(RebateToast(rebateCoin,
                        rebateLimit, giftAmount, context).getView(), 0, 17)
                } else {
                    ToastUtils.showResToast(R.string.garvinia_cash_exchange_pay_success)
                }
                // The panel closes only on success; a failure leaves it open so the user can try
                // again.
                dismiss()
            }
            6 -> {
                val e = state?.message
                mViewModel.syncRechargeData()
                mProgressDialog.dismiss()
                payConfirmDialog?.dismiss()

                // This one status code gets a notice dialog with the server prompt; other failures
                // get a toast with the prompt, or the generic failure text when the prompt is
                // empty or the error is not an ApiException.
                if (e is ApiException && e.statusCode == 20011) {
                    showNoticeDialog(e.prompt)
                } else {
                    ToastUtils.showToast((e as? ApiException)?.prompt?.takeIf { it.isNotEmpty() } ?: ResUtil.getString(R.string.garvinia_cash_exchange_pay_fail))
                }
            }
            8 -> {
                dismiss()
            }
        }
    }

    /**
     * Slides contentView vertically between 0 (shown) and 236dp (hidden below), matching the
     * offset onViewCreated gives it at start.
     */
    fun animateContentView(show: Boolean) {
        val translationY = ResUtil.dpToPx(236.0f)
        val view = contentView
        // Returns when the view already sits at the target; a null view also leads to no
        // animation, because the animation block below needs it.
        if (show && view != null && view.getTranslationY() == 0.0f) return
        if (!show && (view != null) && (view.getTranslationY() == translationY)) return

        view?.let {
            // Showing animates 236dp to 0 and hiding animates 0 to 236dp; the third keyframe
            // repeats the end value.
            val keyframes = floatArrayOf(
                if (show) translationY else 0.0f,
                if (show) 0.0f else translationY,
                if (show) 0.0f else translationY
            )

            ObjectAnimator.ofFloat(it, "translationY", *keyframes).apply {
                duration = 300L
                start()
            }
        }
    }

    /**
     * Refreshes every balance and limit label from one ExchangeInfo; a null info or a balance of
     * -1 shows "--", and a null limit is shown as 0.
     */
    fun updateExchangeInfo(exchangeInfo: ExchangeInfo?) {
        diamondBalanceText?.let {
            it.setText(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_balance,
                formatBalance(exchangeInfo?.exchangeBalance ?: 0)))
        }
        amountInput?.let {
            it.setHint(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_hint,
                ExchangeHelper.formatExchangePrice(exchangeInfo?.exchangeDiamond ?: 0), coinMark))
        }
        diamondBalanceTipsLeft?.let {
            it.setText(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_price_money,
                formatBalance(exchangeInfo?.exchangeBalance ?: 0)))
        }
        diamondBalanceTipsRight?.let {
            it.setText(ResUtil.getFormattedString(R.string.garvinia_max_cash_exchange,
                ExchangeHelper.formatExchangePrice(exchangeInfo?.exchangeDiamond ?: 0), coinMark))
        }

        // The rebate tip is touched only while the banner setting is on; with it off the tip keeps
        // whatever visibility it had.
        if (ExchangeHelper.shouldShowExchangeBanner()) {
            // Passes the full exchangeDiamond limit, so the tip shows what the largest allowed
            // exchange would combine to; a result of 0 hides the tip.
            val price = ExchangeHelper.calculateCombinedPrice(
                exchangeInfo?.leftAmount,
                exchangeInfo?.exchangeDiamond,
                exchangeInfo?.rebateLimit,
                exchangeInfo?.giftAmount
            )

            if (price != 0) {
                diamondRebateCoinTips?.setText(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_paybutton_rebate, price))
                diamondRebateCoinTips?.let { it.setVisibilityVisible() }
            } else {
                diamondRebateCoinTips?.let { it.setVisibilityGone() }
            }
        }
    }

    /**
     * Deal taps from the adapter; chargeDeal must be non-null when the exchange path runs.
     */
    override fun onDealChosen(chargeDeal: ChargeDeal?, isManualChoice: Boolean) {
        // Visibility 8 is View.GONE; with the pay button gone and the grid not laid out (height 0)
        // the tap only clears the selection instead of starting an exchange.
        if (payButton?.getVisibility() == 8 && (dealList != null) && (dealList?.getHeight() == 0)) {
            dealAdapter?.clearSelection()
        } else {
            requestExchange(
                chargeDeal!!.diamondCount.toLong(),
                chargeDeal.rewardDiamondCount.toLong(),
                "package"
            )
        }
    }

    @Suppress("FunctionNameMaxCharacters")
    private fun formatBalance(diamondCount: Int): String {
        // -1 is treated as "no value" and shown as "--"; any other count goes through
        // PriceFormatter.
        return if (diamondCount == -1) {
            "--"
        } else {
            PriceFormatter.formatPrice(diamondCount)
        }
    }

    private fun showNoticeDialog(message: String?) {
        // Closes any earlier notice first, so noticeDialog always refers to the latest one.
        noticeDialog?.dismiss()

        CenterDialog.CenterDialogBuilder(activity, 1).apply {
            params.layoutResId = R.layout.garvinia_dialog_room_center_notice_layout
            params.content = message
            params.contentGravity = 17
            params.cancelable = true
            params.canceledOnTouchOutside = true
            setPrimaryButton(
                ResUtil.getString(R.string.garvinia_cash_exchange_I_know),
                NoticeDismissListener.INSTANCE
            )
            noticeDialog = create()
            noticeDialog?.show()
        }
    }

    /**
     * Common exit for both deal taps and custom amounts; the source string ("package" or
     * "customized_exchange") is passed unchanged to the order.
     */
    fun requestExchange(diamond: Long, rewardDiamond: Long, source: String?) {
        // Truncated to Int for the zero check and the price; the untruncated Long is what goes
        // into the order and the "money" field.
        val diamondCount = diamond.toInt()

        if (diamondCount == 0) {
            ToastUtils.showToast(ResUtil.getFormattedString(R.string.garvinia_cash_exchange_input_tip, shortCoinMark))
        } else {
            val exchangeInfo = mViewModel.exchangeInfoLiveData().value
            // Combines the running leftAmount with this exchange, rebate limit and gift amount;
            // the result is logged as given_coins and shown in the confirmation dialog.
            val price = ExchangeHelper.calculateCombinedPrice(
                exchangeInfo?.leftAmount,
                diamondCount,
                exchangeInfo?.rebateLimit,
                exchangeInfo?.giftAmount
            )

            val analyticsData = HashMap<String, String>()
            analyticsData["request_page"] = requestPage
            analyticsData["charge_reason"] = "exchange_diamond"
            analyticsData["given_coins"] = price.toString()
            analyticsData["money"] = diamond.toString()
            EventTracker.getInstance().sendLog("livesdk_exchange_panel_click",
                analyticsData, Room::class.java, EventParams::class.java)

            // Closes a dialog still showing from an earlier tap before it is refilled for this
            // request.
            if (payConfirmDialog?.isShowing == true) {
                payConfirmDialog?.dismiss()
            }

            val isPortrait = if (snapshotController?.isPortraitInteraction2?.value == true) 1 else 0
            // Sent to trackers as text, using the literal "null" when the limit is not known yet.
            val exchangeDiamondLeft = mViewModel.exchangeInfoLiveData().value?.exchangeDiamond?.toString() ?: "null"

            // When the setting is on, the order waits for the dialog's confirm button; when off,
            // the click is logged as confirmed and the order is created at once.
            if (LiveSettingKeys2.SHOW_CASH_EXCHANGE_DIAMOND_CONFIRM_DIALOG.value) {
                payConfirmDialog?.let { dialog ->
                    val coinsToDisplay = PriceFormatter.formatPriceSmart((diamond * (10.0f)).toInt())
                    // Display figure is diamond multiplied by 10 and then formatted, e.g. 50
                    // diamonds gives the formatted form of 500.
                    val origin = requestPage

                    dialog.setPayInfo(
                        diamondCount,
                        coinsToDisplay,
                        price,
                        origin,
                        exchangeDiamondLeft,
                        DialogInterface.OnClickListener { _, _ ->
                            if (!ClickUtils.isFastClick()) {
                                // The fast-click guard drops repeated confirm taps so a quick
                                // double tap does not create two orders.
                                mViewModel.createExchangeOrder(diamond, rewardDiamond, isPortrait, source)
                            }
                        },
                        CancelDismissListener.INSTANCE
                    )
                }

                payConfirmDialog?.show()
                ExchangeTracker.trackExchangePopupShow(requestPage, exchangeDiamondLeft)
            } else {
                ExchangeTracker.trackExchangePopupClick(requestPage, "confirm", price, true, exchangeDiamondLeft)

                // Same fast-click guard as the dialog path, since here a tap on a deal or the pay
                // button leads straight to an order.
                if (!ClickUtils.isFastClick()) {
                    mViewModel.createExchangeOrder(diamond, rewardDiamond, isPortrait, source)
                }
            }
        }
    }

    /**
     * Three label forms: plain when there is no amount, price plus rebate when the banner setting
     * is on and the rebate limit is reached, and price only otherwise; promo is not read.
     */
    fun updatePayButtonText(price: Long?, promo: Long?) {
        if (price == null || price == 0L) {
            payButton?.setText(ResUtil.getString(R.string.garvinia_cash_exchange))
        } else if (ExchangeHelper.shouldShowExchangeBanner()) {
            val exchangeInfo = mViewModel.exchangeInfoLiveData().value

            if (exchangeInfo != null && exchangeInfo.rebateLimit != null) {
                // E.g. leftAmount 300 plus price 200 against a rebateLimit of 500 reaches the
                // limit, so the label shows the combined rebate.
                val totalAmount = exchangeInfo.leftAmount + price.toInt()
                if (totalAmount >= exchangeInfo.rebateLimit) {
                    payButton?.setText(ResUtil.getFormattedString(
                        R.string.garvinia_cash_exchange_with_price_and_rebate,
                        price.toString(),
                        coinMark,
                        ExchangeHelper.calculateCombinedPrice(
                            exchangeInfo.leftAmount,
                            price.toInt(),
                            exchangeInfo.rebateLimit,
                            exchangeInfo.giftAmount
                        )
                    ))
                    // Stops here so the price-only label below does not overwrite the rebate
                    // label.
                    return
                }
            }

            // Banner on but limit not reached, or no rebate limit known.
            payButton?.setText(ResUtil.getFormattedString(
                R.string.garvinia_cash_exchange_with_price,
                price.toString(),
                coinMark
            ))
        } else {
            payButton?.setText(ResUtil.getFormattedString(
                R.string.garvinia_cash_exchange_with_price,
                price.toString(),
                coinMark
            ))
        }
    }

    /**
     * Switches from preset deals to a custom amount: clears the grid selection and starts a fresh
     * selectedDeal that takes its count from the balance live data when it has a value.
     */
    override fun onCustomDealChosen() {
        dealAdapter?.clearSelection()
        val chargeDeal = ChargeDeal()
        if (mViewModel.balanceLiveData().value != null) {
            chargeDeal.diamondCount = mViewModel.balanceLiveData().value?.toInt()!!
        }
        selectedDeal = chargeDeal
        // With no balance value the label falls back to the plain text.
        updatePayButtonText(mViewModel.balanceLiveData().value, 0L)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // dialog is non-null only after the framework has created it, which is why this is done
        // here rather than in onCreate.
        dialog!!.setCanceledOnTouchOutside(true)

        val window = dialog!!.getWindow()
        if (window != null) {
            // Full-screen mode anchors the window to the bottom (gravity 80) across the display
            // width, with the height set to screen height minus the status bar.
            if (isFullScreenMode) {
                window.setGravity(80)
                window.setLayout(-1, -2)

                val params = window.getAttributes()
                params.width = ResUtil.getDisplayWidth()
                params.height = ResUtil.getSystemScreenHeight() - ResUtil.getStatusBarHeight()

                window.setAttributes(params)
                // The fragment's root view gets the same height so the content fills the enlarged
                // window.
                getView()?.run {
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        val marginParams = layoutParams as ViewGroup.MarginLayoutParams
                        marginParams.height = ResUtil.getSystemScreenHeight() - ResUtil.getStatusBarHeight()
                        layoutParams = marginParams
                    }
                }
            } else {
                // The other mode anchors with gravity 8388693 and sets both window width and
                // height to the screen height.
                val displayHeight = ResUtil.getSystemScreenHeight()
                val params = window.getAttributes()
                params.gravity = 8388693
                window.setLayout(displayHeight, displayHeight)
                window.setAttributes(params)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Read before setStyle, because the flag chooses between the bottom and side dialog
        // styles.
        snapshotController = InteractionViewModel.getOrCreate()
        isFullScreenMode = snapshotController?.isPortraitInteraction2?.value ?: false

        val styleResId = if (isFullScreenMode) R.style.garvinia_CommonBottomDialog else R.style.garvinia_CommonRightDialog
        setStyle(1, styleResId)
        // Scoped to this fragment, so the view model and its disposables live as long as the
        // dialog fragment.
        mViewModel = ViewModelProviders.of(this).get(CashExchangeViewModel::class.java)

        if (!isFullScreenMode) {
            // Close for now and react once the portrait flag turns on.
            context?.let {
                val interaction = InteractionViewModel.getOrCreate()
                // Observable.just takes the flag's value at this moment, so at most one item
                // passes the predicate and take(1) to CashExchangeFragmentOpener.
                interaction?.isPortraitInteraction2?.value?.let { Observable.just(it) }
                    ?.filter(BooleanPredicate.INSTANCE)
                    ?.take(1L)
                    ?.subscribe(CashExchangeFragmentOpener<Boolean>(it))
            }

            // In this mode the panel posts the event, clears its dismiss listener so that listener
            // is not called, and closes itself right away.
            EventBus.getInstance().post(ExchangeEvent(1))
            setOnDismissListener(null)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.garvinia_layout_dialog_cash_exchange, container, false)
        // lateinit root that onViewCreated uses for every findViewById; the view is inflated
        // without being attached to container.
        mRootView = view
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes every dialog this panel opened and drops the chosen deal.
        statusView?.reset()
        mProgressDialog.dismiss()
        payConfirmDialog?.dismiss()
        noticeDialog?.dismiss()
        selectedDeal = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Both coin marks come from the host wallet settings; a missing key gives null, which then
        // appears in the formatted texts.
        shortCoinMark = ServiceManager.getService(IRechargeService::class.java).hostWalletSetting["vcd_short_coin_mark"] as String?
        coinMark = ServiceManager.getService(IRechargeService::class.java).hostWalletSetting["vcd_coin_mark"] as String?
        mRootView.findViewById<View>(R.id.top_block).also { topBlock = it }
        mRootView.findViewById<View>(R.id.content_view).also { contentView = it }
        mRootView.findViewById<View>(R.id.iv_back).also { backButton = it }
        mRootView.findViewById<TextView>(R.id.tv_diamond_balance).also { diamondBalanceText = it }
        mRootView.findViewById<ImageView>(R.id.iv_balance_tip).also { balanceTipIcon = it }
        mRootView.findViewById<View>(R.id.iv_balance_tip_container).also { balanceTipContainer = it }
        mRootView.findViewById<RecyclerView>(R.id.deal_list).also { dealList = it }
        mRootView.findViewById<View>(R.id.input_container).also { inputContainer = it }
        mRootView.findViewById<EditText>(R.id.text_input).also { amountInput = it }
        mRootView.findViewById<ImageView>(R.id.iv_clear).also { clearButton = it }
        mRootView.findViewById<TextView>(R.id.input_total).also { inputTotal = it }
        mRootView.findViewById<Button>(R.id.pay_button).also { payButton = it }
        mRootView.findViewById<TextView>(R.id.protocol_text).also { protocolText = it }
        mRootView.findViewById<LiveRechargeKeyBoardView>(R.id.keyboard_view).also { keyboardView = it }
        mRootView.findViewById<LoadingStatusView>(R.id.status_view).also { statusView = it }
        // Starts 236dp down, the hidden position that animateContentView and setProtocolVisible
        // compare against.
        contentView?.setTranslationY(ResUtil.dpToPx(236.0f))
        mRootView.findViewById<TextView>(R.id.balance_title).also { balanceTitle = it }
        mRootView.findViewById<ImageView>(R.id.balance_settings).also { balanceSettings = it }
        mRootView.findViewById<TextView>(R.id.exchange_rebate_button_float).also { exchangeRebateButtonFloat = it }
        mRootView.findViewById<TextView>(R.id.diamond_balance_tips_left).also { diamondBalanceTipsLeft = it }
        mRootView.findViewById<TextView>(R.id.diamond_balance_tips_right).also { diamondBalanceTipsRight = it }
        mRootView.findViewById<TextView>(R.id.diamond_rebate_coin_tips).also { diamondRebateCoinTips = it }
        mRootView.findViewById<View>(R.id.iv_balance_tip_container_new).also { balanceTipContainerNew = it }
        mRootView.findViewById<View>(R.id.balance_container).also { balanceContainer = it }
        mRootView.findViewById<TextView>(R.id.protocol_text_new).also { protocolTextNew = it }
        mRootView.findViewById<ImageView>(R.id.iv_balance_tip_new).also { balanceTipNewIcon = it }

        balanceTitle?.let { textView ->
            textView.text = ResUtil.getFormattedString(R.string.garvinia_income_change_balance_new, coinMark)
        }

        // Uses mContext when set, otherwise the fragment's own context.
        payConfirmDialog = (mContext ?: context)?.let {
            // Not cancelable by back or outside touch, so the user has to use its own buttons.
            CashExchangePayDialog(it).apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
        }

        // The balance settings entry is shown and wired only when this setting is on.
        if (LiveSettingKeys.CASH_EXCHANGE_GIFT_SEND_NEW.value) {
            balanceSettings?.let { it.setVisibilityVisible() }
            balanceSettings?.setOnClickListener(ExchangeSettingClickListener(this))
        }

        context?.let { ctx ->
            val loadingView = DouyinLoadingLayout(ctx).apply { setBackgroundColor(-1) }
            // Error, loading and empty views for statusView, which handlePayState and
            // updateDealList switch between.
            val errorRetryView = LayoutInflater.from(ctx).inflate(
                R.layout.garvinia_layout_dialog_cash_exchange_error,
                null as ViewGroup?
            ).apply { setOnClickListener(ExchangeRecordClickListener(this@CashExchangeDialog)) }
            val emptyView = (LayoutInflater.from(ResUtil.context).inflate(
                R.layout.liveuikit_view_default_empty_list,
                null as ViewGroup?
            ) as TextView).apply {
                setText(ResUtil.getString(R.string.garvinia_cash_exchange_empty_text))
            }

            statusView?.setBuilder(
                LoadingStatusView.Builder.create(ctx).apply {
                    this.loadingView = loadingView
                    errorView = errorRetryView
                    this.emptyView = emptyView
                }
            )
        }

        // The span colors only the protocol part: if presentAgree has 8 characters and the
        // protocol text 12, the span covers offsets 8 to 20.
        val presentAgree = ResUtil.getString(R.string.garvinia_charge_present_agree)
        val protocal = ResUtil.getString(R.string.garvinia_charge_protocal)
        val spannableStringBuilder = SpannableStringBuilder.valueOf(presentAgree.plus(protocal))
        val colorValue = ResUtil.getColor(R.color.garvinia_live_recharge_protocol_blue)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(colorValue),
            presentAgree.length,
            presentAgree.length + protocal.length,
            18
        )

        // Both protocol labels share one spannable but have different click listeners.
        protocolText?.let {
            it.text = spannableStringBuilder
            it.setOnClickListener(ProtocolClickListener(this))
        }
        protocolTextNew?.let {
            it.text = spannableStringBuilder
            it.setOnClickListener(ProtocolLinkClickListener(this))
        }
        amountInput?.let {
            it.setOnClickListener(InputFocusRequestListener(this))
            it.setOnFocusChangeListener(InputFocusChangeListener(this))
        }
        keyboardView?.setDoneLabel(ResUtil.getString(R.string.garvinia_cash_exchange))

        // Each observer is tied to this fragment's lifecycle, so updates stop once it is
        // destroyed.
        mViewModel.exchangeListLiveData().observe(this, ListChangeObserver(this))
        mViewModel.stateLiveData().observe(this, ChargeInfoObserver(this))
        mViewModel.exchangeInfoLiveData().observe(this, ExchangeInfoObserver(this))
        mViewModel.balanceLiveData().observe(this, BalanceObserver(this))
        mViewModel.givenDiamondLiveData().observe(this, DiamondObserver(this))

        // The controller is the listener for the in-app keyboard and owns the amount field; the
        // system keyboard is disabled and hidden so input comes only from keyboardView.
        keyboardInputHandler = ExchangeInputController(mViewModel).also {
            keyboardView?.setKeyboardListener(it)
            it.editText = amountInput
            // Long-click is turned off on the amount field.
            amountInput?.setLongClickable(false)
            ChargeFormatter.disableSoftKeyboard(it.editText, ActivityUtils.getActivity(it.editText?.context) as FragmentActivity)
            val systemService = ActivityUtils.getActivity(it.editText?.context)?.getSystemService("input_method")
            if (systemService is InputMethodManager) {
                systemService.hideSoftInputFromWindow(it.editText?.windowToken, 0)
            }
            // The watcher passes each text change from the field to the controller.
            it.editText?.let { editText -> editText.addTextChangedListener(ExchangeTextWatcher(editText, it)) }
        }

        dealAdapter = ExchangeAdapter(this)
        // Deals are laid out three per row.
        dealList?.layoutManager = GridLayoutManager(getContext(), 3)
        dealList?.setAdapter(dealAdapter)

        clearButton?.setOnClickListener(ClearInputClickListener(this))
        backButton?.setOnClickListener(CloseClickListener(this))
        inputTotal?.setOnClickListener(ExchangeClickListener(this))
        payButton?.setOnClickListener(PackageClickListener(this))
        balanceTipIcon?.setOnClickListener(DismissClickListener(this))
        balanceTipContainer?.setOnClickListener(RetryClickListener(this))
        balanceTipContainerNew?.setOnClickListener(ConfirmClickListener(this))
        // Consumes taps inside the panel so they do not reach PanelToggleClickListener on the root
        // view.
        contentView?.setOnClickListener(NoOpClickListener)
        mRootView.setOnClickListener(PanelToggleClickListener(this))

        // sourcePage is set before syncing, then a subscription to exchange info changes is kept
        // in the view model's disposables, and the deal list is requested last.
        mViewModel.sourcePage = requestPage
        mViewModel.syncRechargeData()
        mViewModel.disposables.add(
            ServiceManager.getService(IRechargeService::class.java)
                .rechargeCenter()
                .observeExchangeInfo()
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                    ExchangeInfoConsumer<Any>(mViewModel),
                    ErrorIgnoringConsumer.INSTANCE
                )
        )
        mViewModel.loadExchangeList()

        // Runs only while the red-dot setting is false; it sets the setting and sends the toolbar
        // gift button FlagState(false).
        if (!LiveSettingKeys2.SHOW_CASH_EXCHANGE_DIAMOND_RED_DOT.value) {
            LiveSettingKeys2.SHOW_CASH_EXCHANGE_DIAMOND_RED_DOT.value = true
            ToolbarManager2.getInstance().dispatch(ToolbarButton.GIFT, FlagState(false))
        }

        // Read from the recharge center directly, not from the view model, for the panel-show
        // event.
        val availableDiamond = ServiceManager.getService(IRechargeService::class.java).rechargeCenter().exchangeInfo.exchangeDiamond

        val analyticsData = HashMap<String, String>()
        analyticsData["request_page"] = requestPage
        analyticsData["charge_reason"] = "exchange_diamond"
        analyticsData["available_exchange_diamond"] = availableDiamond.toString()

        EventTracker.getInstance().sendLog("livesdk_exchange_panel_show",
            analyticsData, Room::class.java, EventParams::class.java)
    }

    companion object {
        /** The panel for the recharge service's getCashExchangeFragment, with the caller's args. */
        fun newInstance(context: Context, data: Bundle?): CashExchangeDialog {
            val dialog = CashExchangeDialog()
            dialog.arguments = data
            dialog.mContext = context
            return dialog
        }
    }
}
