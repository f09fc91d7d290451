package app.recharge.custom

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ResUtil
import app.live.recharge.ChargeFormatter
import app.live.recharge2.ChargeDeal
import app.live.recharge2.ChargeRecord
import app.live.room.callback.RechargeParams
import app.live.sdk.base.network.LiveClient
import app.core.ServiceManager
import app.recharge.exchange5.PageEvent
import com.bytedance.android.live.recharge.IRechargeService
import android.text.TextUtils
import app.common.util.ToastUtils
import com.bytedance.android.live.recharge.R
import com.bytedance.android.live.recharge.api.RechargeApi
import com.bytedance.ies.sdk.widgets.DataCenter
import g.a.a.b.m0.wallet.PayResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import recharge.viewmodel2.ExchangeResultConsumer
import recharge.viewmodel2.RechargeViewModel

/**
 * The recharge panel: the wallet's diamonds, the deals on offer (one selected) and the pay button.
 * Paying hands the selected deal to RechargeViewModel, which has the host wallet create the order;
 * the result comes back to the caller's RechargeParams (1 = paid).
 */
class RechargeDialog : CommonDialogFragment() {
    var requestPage: String = ""
    private var chargeReason: String = ""
    private var chargeScene: String = ""
    private var roomId: Long = 0
    private var callback: RechargeParams? = null
    private lateinit var viewModel: RechargeViewModel
    private lateinit var rootView: View
    private var dealContainer: LinearLayout? = null
    private var payButton: TextView? = null
    private var diamondCountText: TextView? = null
    private var exchangeEntry: TextView? = null
    private var loadingView: View? = null
    private var retryView: View? = null
    /** The recharge banner image; the banner listeners hide it on a failed load and size it to the panel's width. */
    var bannerImage: View? = null
    private var deals: List<ChargeDeal> = emptyList()
    private var selectedDeal: ChargeDeal? = null
    private var fastPayEnabled = false
    private val disposables = CompositeDisposable()
    val mLayoutListener = ProtocolLayoutListener(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        requestPage = args?.getString("request_page") ?: ""
        chargeReason = args?.getString("charge_reason") ?: ""
        chargeScene = args?.getString("charge_scene") ?: ""
        roomId = args?.getLong("room_id") ?: 0L
        rootView = inflater.inflate(R.layout.garvinia_dialog_recharge_v2, container, false)
        dealContainer = rootView.findViewById(R.id.recharge_deal_container)
        payButton = rootView.findViewById(R.id.recharge_pay)
        diamondCountText = rootView.findViewById(R.id.recharge_diamond_count)
        exchangeEntry = rootView.findViewById(R.id.recharge_exchange_diamond)
        loadingView = rootView.findViewById(R.id.recharge_loading)
        retryView = rootView.findViewById(R.id.recharge_retry)
        rootView.findViewById<View>(R.id.recharge_close).setOnClickListener(DismissClickListener2(this))
        payButton?.setOnClickListener(ConfirmClickListener(this))
        retryView?.setOnClickListener(ExchangeOwnerClickListener(this))
        rootView.findViewById<View>(R.id.protocol).setOnClickListener(ProtocolClickListener(this))
        rootView.viewTreeObserver.addOnGlobalLayoutListener(mLayoutListener)
        return rootView
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel = ViewModelProviders.of(this).get(RechargeViewModel::class.java)
        viewModel.diamondAmountLiveData.observe(viewLifecycleOwner, CountObserver<Int>(this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver<Throwable>(this))
        viewModel.diamondListLiveData.observe(viewLifecycleOwner, ListObserver2<List<ChargeDeal>>(this))
        viewModel.payStateLiveData.observe(viewLifecycleOwner, StateObserver<ChargeRecord>(this))
        viewModel.walletBalanceLiveData.observe(viewLifecycleOwner, TimeObserver<Long>(this))
        viewModel.exchangeEnabledLiveData.observe(viewLifecycleOwner, FlagObserver<Boolean>(this))
        viewModel.submittingLiveData.observe(viewLifecycleOwner, RefreshObserver<Boolean>(this))
        viewModel.exchangeInfoLiveData.observe(viewLifecycleOwner, ExchangeInfoObserver<Any>(this))
        viewModel.orderLiveData.observe(viewLifecycleOwner, ModelObserver<PayResult>(this))
        viewModel.payStatusLiveData.observe(viewLifecycleOwner, IndexObserver<Int>(this))
        viewModel.payResultLiveData.observe(viewLifecycleOwner, EventObserver<PageEvent>(this))
        viewModel.observeWallet2()
        viewModel.observeExchangeInfo2()
        onDealsRefresh()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    fun getRootView(): View = rootView

    /** Loads the diamond list again; the answer reaches the view model's LiveData. */
    fun onDealsRefresh() {
        onLoadingStatus(1)
        val startTime = SystemClock.uptimeMillis()
        disposables.add(
            LiveClient.get().getService(RechargeApi::class.java)
                .getDiamondList(0, roomId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExchangeResultConsumer(viewModel, startTime)) { viewModel.errorLiveData.postValue(it) }
        )
    }

    fun onRetryClick() {
        onDealsRefresh()
    }

    /** 2: the list arrived; 3: it came back empty; anything else: still loading. */
    fun onLoadingStatus(status: Int?) {
        loadingView?.visibility = if (status == 2 || status == 3) View.GONE else View.VISIBLE
        retryView?.visibility = if (status == 3) View.VISIBLE else View.GONE
    }

    fun onDealsError(error: Throwable?) {
        if (error == null) return
        onLoadingStatus(3)
    }

    /** Shows one row per deal; the first deal is selected unless the selected one is still there. */
    fun onDealsLoaded(list: List<ChargeDeal>?) {
        deals = list ?: emptyList()
        if (selectedDeal == null || selectedDeal !in deals) selectedDeal = deals.firstOrNull()
        val container = dealContainer ?: return
        container.removeAllViews()
        for (deal in deals) {
            val row = TextView(container.context)
            row.text = ResUtil.getFormattedString(
                R.string.garvinia_recharge_dialog_deal,
                deal.diamondCount + deal.rewardDiamondCount,
                ChargeFormatter.formatDefaultPrice(deal.price)
            )
            row.isSelected = deal === selectedDeal
            row.setOnClickListener {
                selectedDeal = deal
                for (i in 0 until container.childCount) container.getChildAt(i).isSelected = container.getChildAt(i) === it
                updatePayButtonFromDeal()
            }
            container.addView(row)
        }
        updatePayButtonFromDeal()
    }

    fun updatePayButtonFromDeal() {
        val deal = selectedDeal
        payButton?.isEnabled = deal != null
        payButton?.text = if (deal == null) "" else
            ResUtil.getFormattedString(R.string.garvinia_recharge_dialog_pay, ChargeFormatter.formatDefaultPrice(deal.price))
    }

    /**
     * The balance-exchange toggle moved: while it is on, the pay button says how much of [price]
     * the exchangeable balance pays (all of it, or [exchangeBalance] of it); while it is off, or
     * with no balance, it shows the plain price.
     */
    fun updatePayButtonText(price: Int, exchangeBalance: Int, selected: Boolean) {
        val pay = ChargeFormatter.formatDefaultPrice(price)
        payButton?.text = when {
            !selected || exchangeBalance <= 0 -> ResUtil.getFormattedString(R.string.garvinia_recharge_dialog_pay, pay)
            exchangeBalance >= price -> ResUtil.getFormattedString(R.string.garvinia_recharge_with_price_exchange_enough_custom, pay)
            else -> ResUtil.getFormattedString(R.string.garvinia_custom_balance_recharge_exchange, pay,
                ChargeFormatter.formatDefaultPrice(exchangeBalance))
        }
    }

    /** The balance-exchange choice changed (null counts as off): the pay button is relabelled for the selected deal. */
    fun onBalanceSelectChanged(selected: Boolean?) {
        val deal = selectedDeal ?: return
        updatePayButtonText(deal.price, viewModel.exchangeInfoLiveData.value?.exchangeBalance ?: 0, selected == true)
    }

    fun bindDiamondCount(diamondCount: Long?) {
        diamondCountText?.text = (diamondCount ?: 0L).toString()
    }

    /** The income-to-diamond exchange entry shows only when the server turns it on. */
    fun bindDiamondExchange(enabled: Boolean?) {
        val entry = exchangeEntry ?: return
        entry.visibility = if (enabled == true) View.VISIBLE else View.GONE
        val available = viewModel.exchangeInfoLiveData.value?.exchangeBalance ?: 0
        entry.setOnClickListener(ExchangeDiamondClickListener(this, (viewModel.walletBalanceLiveData.value ?: 0L).toString(), available))
    }

    fun onFastPayEnabled(record: ChargeRecord?) {
        fastPayEnabled = record?.fastPayEnabled == true
    }

    /** Pays the selected deal, through the balance-exchange confirm when the server asks for it. */
    fun handlePay() {
        val deal = selectedDeal ?: return
        val activity = activity ?: return
        val extra = viewModel.extraParams
        if (viewModel.submittingLiveData.value == true) {
            viewModel.showExchangeConfirm(false, 0, extra, activity, roomId, requestPage, chargeScene, deal,
                chargeReason, extra, fastPayEnabled, 0, 0, -1)
        } else {
            viewModel.payDiamondOrder(activity, roomId, requestPage, chargeScene, deal, chargeReason, extra, fastPayEnabled)
        }
    }

    /** State 0: the order is being created, so the pay button waits. */
    fun onExchangeStateChanged(state: Int?) {
        payButton?.isEnabled = state != 0 && selectedDeal != null
    }

    /**
     * Code 1: paid, the caller hears 1 and the panel closes; 2 (cancelled) and 3 (failed) show the
     * wallet's message (else the plain one), as the period package panel does, and are passed on.
     */
    fun onPayResult(result: PayResult?) {
        if (result == null) return
        updatePayButtonFromDeal()
        when (result.code) {
            1 -> {
                callback?.onResult(1, 0, null)
                dismiss()
            }
            2, 3 -> {
                if (!TextUtils.isEmpty(result.message)) ToastUtils.showToast(result.message)
                else ToastUtils.showResToast(if (result.code == 2) R.string.garvinia_pay_cancel else R.string.garvinia_pay_fail)
                callback?.onResult(result.code, result.code, null)
            }
        }
    }

    /** An exchange order was placed: the wallet and the list are fetched again. */
    fun onExchangeResult(event: PageEvent?) {
        if (event == null) return
        onDealsRefresh()
    }

    /** Opens the recharge service's cash-exchange panel; this panel hides while that one is open. */
    fun openCashExchange() {
        val activity = activity as? FragmentActivity ?: return
        val dialog = ServiceManager.getService(IRechargeService::class.java)
            ?.getCashExchangeFragment(activity, Bundle()) ?: return
        if (dialog is CommonDialogFragment) {
            dialog.setOnDismissListener(DialogDismissListener(this))
            onDismissPanel(true)
        }
        CommonDialogFragment.showDialog(activity, dialog)
    }

    /** Hides the panel while another panel covers it, and shows it again after. */
    fun onDismissPanel(hidden: Boolean) {
        dialog?.window?.decorView?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        if (!hidden) onDealsRefresh()
    }

    companion object companion {
        fun newInstance(context: Context, data: Bundle?, dataCenter: DataCenter?, callback: RechargeParams?): RechargeDialog {
            val dialog = RechargeDialog()
            dialog.arguments = data
            dialog.callback = callback
            return dialog
        }
    }
}
