/*
 * Builds a fixed-width popup that asks the user to confirm exchanging income for a diamond amount,
 * showing an icon, a title, content text, two buttons and a toggle. The constructor inflates the
 * layout and caches its views; bindExchangeInfo then fills them, picks a reporting code from the
 * exchange type, restores the stored toggle state and attaches click listeners that receive this
 * dialog, the available diamonds and the amount. createOrder sends the exchange request, and
 * saveGiftSendChecked writes the toggle back to the same setting bindExchangeInfo reads.
 * initViews, show and saveGiftSendChecked first ask PatchProxy and return without doing their work
 * when it reports the call as supported.
 */
package app.live.cashexchange.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.ToggleButton
import app.common.util.ScreenUtils2
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import app.prefs.PluginProperty
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.recharge.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AlertDialog
import app.common.image.ImageLoader
import app.common.util.CoroutineUtils
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.core.ServiceLocator
import app.loading.ApiException
import app.recharge.contract.LoadListener
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.recharge.IRechargeService
import g.a.a.b.m0.exchange.ExchangeType
import recharge.format.ExchangeTracker
import recharge.format.PriceFormatter

class GiftExchangeDialog(context: Context) : AppCompatDialog(context, R.style.garvinia_live_dialog) {

    /**
     * Assigned only in initViews, so reading it before initViews has run past its PatchProxy check
     * throws.
     */
    lateinit var mRootView: View
    var giftIcon: HSImageView? = null
    var iconBgView: View? = null
    var title: TextView? = null
    @JvmField var contentView: View? = null
    var content: TextView? = null
    var dialog: Dialog? = null
    var leftButton: Button? = null
    var rightButton: Button? = null
    var toggleBtnContainer: View? = null
    var toggleBtn: ToggleButton? = null
    var text: String? = null
    /**
     * Set by bindExchangeInfo from the exchange type and passed to the popup-show tracker.
     */
    var selectedCount = 0

    init {
        // 视图初始化执行两次
        initViews(context)
        initViews(context)
    }

    fun initViews(context: Context) {
        // When PatchProxy reports the call as supported, none of the view fields below are
        // assigned.
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 30597).isSupported) {
            return
        }
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_cash_exchange_gift, null)
        // Set through the AppCompat delegate, which installs the inflated root as the dialog's
        // content.
        delegate.setContentView(mRootView)

        giftIcon = mRootView.findViewById(R.id.gift_icon)
        iconBgView = mRootView.findViewById(R.id.icon_bg_view)
        title = mRootView.findViewById(R.id.title)
        contentView = mRootView.findViewById(R.id.content_view)
        content = mRootView.findViewById(R.id.content)
        toggleBtn = mRootView.findViewById(R.id.toggle_btn)
        toggleBtnContainer = mRootView.findViewById(R.id.toggle_btn_container)
        leftButton = mRootView.findViewById(R.id.button_left)
        rightButton = mRootView.findViewById(R.id.button_right)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30602).isSupported) {
            return
        }
        super.show()
        // The window exists only after super.show(), so the size is applied afterwards.
        val window: Window? = getWindow()
        if (window != null) {
            val params = WindowManager.LayoutParams()
            // Copying the current attributes first keeps every setting except the two overridden
            // below.
            params.copyFrom(window.attributes)
            params.width = ScreenUtils2.dpToPxInt(280.0f)
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content
            // while the width stays at 280 dp.
            params.height = -2
            window.attributes = params
        }
    }

    /**
     * Fills the popup for an exchange of [amount] diamonds: the icon, the texts and the three
     * controls. selectedCount takes the exchange reason that the trackers report.
     */
    fun bindExchangeInfo(exchangeType: ExchangeType, icon: ImageModel?, amount: Long, exchangeListener: LoadListener?) {
        // An icon that is null or has no URLs hides the background view; otherwise the image is
        // loaded into giftIcon.
        if (icon?.urls.isNullOrEmpty()) iconBgView?.setVisibilityGone() else ImageLoader.showModelHS(giftIcon, icon)
        // currency is null when the service or wallet setting is missing, and is passed as-is to
        // both strings.
        val currency = ServiceLocator.getService(IRechargeService::class.java)?.getHostWalletSetting()?.get("vcd_coin_mark")
        // The amount is scaled by 10 as a Float before formatting, e.g. 6 gives 60; Float.toInt
        // saturates at Int.MAX_VALUE for very large amounts.
        val cost = PriceFormatter.formatPrice((amount * 10.0f).toInt())
        // Ordinal 3 or 7 both give 3, and ordinal 0 or any unlisted ordinal gives 2.
        selectedCount = when (exchangeType.ordinal) { 1 -> 4; 2 -> 5; 3, 7 -> 3; 6 -> 7; 8 -> 14; else -> 2 }
        title?.text = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_send_title_new, currency)
        content?.text = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_gift_send_content_new, cost, amount.toString(), currency)
        // A stored value that is false or null leaves the toggle unchecked.
        toggleBtn?.isChecked = LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_CHECKED.getValue() == true
        // Falls back to 0 when the service or recharge center is unavailable.
        val diamonds = ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.availableDiamonds ?: 0L
        leftButton?.setOnClickListener(ExchangeOrderClickListener(this, diamonds, amount, exchangeListener))
        rightButton?.setOnClickListener(CreateOrderClickListener(this, diamonds, amount, exchangeListener))
        toggleBtnContainer?.setOnClickListener(ToggleCheckClickListener(this, diamonds, amount))
        ExchangeTracker.trackExchangePayPopupShow(selectedCount)
    }

    /** Asks the server to exchange income for [amount] diamonds; the consumers sync and report. */
    fun createOrder(amount: Long, callback: LoadListener?) {
        val params = CoroutineUtils.newHashMap(
            Pair("diamond_count", amount),
            Pair("given_diamond_count", 0L),
            Pair("currency", 0L),
            Pair("source", 0L),
        )
        // If the service or recharge center is null, no request is sent and callback is never
        // invoked.
        ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()
            ?.createCashExchangeOrder(true, params, OrderSuccessConsumer<Any?>(amount, callback), OrderErrorConsumer<Any?>(this, callback))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Shows the server's prompt for a refused order (error 20011) with one dismiss button. */
        @JvmStatic
        fun showLackPurchaseDialog(dialog: GiftExchangeDialog, e: ApiException) {
            // The alert is built on this dialog's context and is shown over it.
            AlertDialog.Builder(dialog.context)
                .setMessage(e.prompt)
                .setPositiveButton(R.string.garvinia_cash_exchange_I_know, DismissOnClickListener)
                .show()
        }

        @JvmStatic
        fun saveGiftSendChecked(dialog: GiftExchangeDialog) {
            if (PatchProxy.proxy(arrayOf(dialog), null, changeQuickRedirect, true, 30600).isSupported) {
                return
            }
            // A second PatchProxy check, made against the dialog instance, can still skip the save
            // after the static check passes.
            if (!PatchProxy.proxy(arrayOf<Any>(), dialog, changeQuickRedirect, false, 30598).isSupported) {
                val toggleBtnLocal = dialog.toggleBtn
                if (toggleBtnLocal != null) {
                    // This is the setting that bindExchangeInfo reads, so the saved state becomes
                    // the toggle's starting state the next time the popup is bound.
                    val property: PluginProperty<Boolean> = LiveSettingKeys2.CASH_EXCHANGE_GIFT_SEND_CHECKED
                    property.setValue(toggleBtnLocal.isChecked)
                }
            }
        }
    }
}
