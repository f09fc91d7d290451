/*
 * Builds a fixed-width confirmation popup for a cash exchange payment. The constructor inflates
 * the layout and caches its views, setPayInfo fills the texts and attaches the three click
 * listeners, and show sizes the window. The listeners read selectButton back from this dialog, so
 * setPayInfo must run after the views exist and before the user can tap. Cancel and confirm both
 * receive rebateCoins as their type value and report back through the DialogInterface listeners
 * they are given.
 */
package app.live.cashexchange.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import app.common.util.ResUtil
import app.common.util.ScreenUtils2
import com.bytedance.android.live.recharge.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.appcompat.app.AppCompatDialog

class CashExchangePayDialog(context: Context) : AppCompatDialog(context, R.style.garvinia_live_dialog) {
    /**
     * This is the not-remind radio button. The cancel, confirm and toggle listeners all read it,
     * and it is null if the layout has no such view.
     */
    var selectButton: AppCompatRadioButton? = null
    lateinit var mRootView: View
    var title: TextView? = null
    var content: TextView? = null
    var leftButton: Button? = null
    var rightButton: Button? = null
    var notRemindLayout: View? = null

    init {
        // 视图初始化执行两次
        initViews(context)
        initViews(context)
    }

    fun initViews(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 30627).isSupported) {
            return
        }
        // Inflates with the dialog's own context, not the parameter; the parameter only goes to
        // PatchProxy.
        mRootView = LayoutInflater.from(this.context).inflate(R.layout.garvinia_dialog_cash_exchange_pay_new, null)
        delegate.setContentView(mRootView)
        title = mRootView.findViewById(R.id.title)
        content = mRootView.findViewById(R.id.content)
        leftButton = mRootView.findViewById(R.id.button_left)
        rightButton = mRootView.findViewById(R.id.button_right)
        selectButton = mRootView.findViewById(R.id.select_button)
        notRemindLayout = mRootView.findViewById(R.id.not_remind_layout)

        // 读取优化配置，结果未使用
        val optConfig = LiveSettingKeys.CASH_EXCHANGE_OPT_CONFIG.value
        val optimizeEnable = optConfig!!.optimizeEnable
    }

    fun setPayInfo(
        diamondCount: Int,
        coins: String,
        rebateCoins: Int,
        source: String,
        reason: String,
        confirmListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        title?.text = ResUtil.getString(R.string.garvinia_recharge_dialog_exchange)
        val price = ResUtil.getFormattedString(R.string.garvinia_cash_exchange_price, coins)
        // Example: with rebateCoins 5 the content is the price text, a space, then the rebate
        // text; with 0 it is the price text alone.
        content?.text = if (rebateCoins != 0) price + " " + ResUtil.getFormattedString(R.string.garvinia_cash_exchange_rebate_toast_title, rebateCoins) else price
        leftButton?.text = ResUtil.getString(R.string.garvinia_cancel)
        rightButton?.text = ResUtil.getString(R.string.garvinia_confirm)
        leftButton?.setOnClickListener(CancelClickListener(this, source, rebateCoins, reason, cancelListener))
        rightButton?.setOnClickListener(ConfirmClickListener(this, source, rebateCoins, reason, confirmListener))
        // Taps anywhere on the row flip the select button, not only taps on the button itself.
        notRemindLayout?.setOnClickListener(RadioToggleClickListener(this))
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30629).isSupported) {
            return
        }
        super.show()
        val window: Window? = getWindow()
        if (window != null) {
            val params = WindowManager.LayoutParams()
            params.copyFrom(window.attributes)
            // Copying the current attributes first keeps the rest of the window setup. Only the
            // width (280 dp) and the height (WRAP_CONTENT, -2) change.
            params.width = ScreenUtils2.dpToPxInt(280.0f)
            params.height = -2
            window.attributes = params
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
