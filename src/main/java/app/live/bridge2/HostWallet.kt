/*
 * Implements the live host wallet interface by registering itself with ServiceLocator when
 * constructed, then answering every payment entry point with a result built from Billing.
 * createOrderAndPay, payWithAli, payWithWX, cjPay and openH5CashDesk each call billingAnswer and
 * pass its WalletPayResult to the caller's callback before returning. The fragment, page,
 * verification and CJ lookup methods return null or an empty map, or do nothing, so callers must
 * handle absent values.
 */
package app.live.bridge2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.ServiceLocator
import app.live.marker2.OrderPayCallback
import app.live.marker2.PayCallback
import app.live.recharge2.OrderForm
import billing.Billing
import com.bytedance.android.livehostapi.business.IHostWallet
import com.bytedance.android.livesdkapi.depend.model.wallet.DetailChargeDeal
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult
import io.reactivex.Single
import org.json.JSONObject

class HostWallet : IHostWallet {

    /**
     * HostWallet：直播钱包宿主接口实现。
     *
     * 作用：构造时注册到 ServiceLocator；
     *       每笔订单与支付交给计费替身（billing.Billing），其回答（未支付）交回调用方；
     *       钱包页面及 CJ 相关接口在此均为空实现。
     */
    init {
        // Registration runs in the constructor, so creating an instance is enough to make it
        // reachable under the IHostWallet key, before any payment method is called.
        ServiceLocator.register(IHostWallet::class.java, this)
    }


    // ==========================================
    // 内购核心等方法
    // ==========================================

    override fun createOrderAndPay(
        activity: Activity?, dealInfo: DetailChargeDeal?, callback: OrderPayCallback?
    ) {
        // With a null callback the safe call skips the whole expression, including its argument,
        // so Billing.pay() is not invoked at all.
        callback?.onPayResult(billingAnswer())
    }

    override fun payWithAli(
        activity: Activity, order: OrderForm, result: IHostWallet.c
    ) {
        // Here result is non-null, so Billing.pay() runs on every call; activity and order are not
        // read.
        result.onPayResult(billingAnswer())
    }

    override fun payWithWX(
        context: Context, order: OrderForm, result: IHostWallet.c
    ) {
        // Same path as payWithAli; context and order are ignored.
        result.onPayResult(billingAnswer())
    }

    override fun closePay() {
    }

    override fun cjPay(
        context: Context?,
        token: String?,
        source: String?,
        payParams: MutableMap<String?, String?>?,
        scene: String?,
        extraParams: MutableMap<String?, String?>?,
        logParams: MutableMap<String?, String?>?,
        callback: PayCallback?
    ) {
        // Token, scene and all parameter maps are ignored; as in createOrderAndPay, a null
        // callback means Billing is never consulted.
        callback?.onPayResult(billingAnswer())
    }

    /** The billing stand-in's answer to one order or payment (unpaid, unless a test set it). */
    private fun billingAnswer(): WalletPayResult {
        // The status comes from Billing once per call.
        val code = Billing.pay()
        return WalletPayResult().apply {
            statusCode = code
            // The message is looked up from that same code, so statusCode and msg always describe
            // one outcome.
            msg = Billing.message(code)
        }
    }

    // ==========================================
    // 钱包页面 Fragment
    // ==========================================

    override fun getWalletFragment(context: Context?, bundle: Bundle?): Fragment? {
        // NO_OP
        return null
    }

    override fun getCoinFragment(context: Context?, bundle: Bundle?): Fragment? {
        // NO_OP
        return null
    }

    override fun getChangeFragment(context: Context?, bundle: Bundle?): Fragment? {
        // NO_OP: 零钱提现
        return null
    }

    override fun getWalletChargeFragment(context: Context?, bundle: Bundle?): Fragment? {
        // NO_OP
        return null
    }

    override fun openWalletChange(context: Context?, bundle: Bundle?) {
        // NO_OP
    }

    override fun openBillingProxyActivity(context: Context, bundle: Bundle) {
        // NO_OP
    }

    // ==========================================
    // 场景化控制状态与查询验证
    // ==========================================

    override fun verifyWithAli(
        activity: Activity,
        authInfo: String,
        result: IHostWallet.b
    ) {
        // NO_OP: 支付宝验证
    }

    /**
     * A fresh HashMap is returned each time, so a caller that mutates it does not affect later
     * calls.
     */
    override fun getHostWalletSetting(): MutableMap<String?, String?> {
        // 返回空的钱包设置
        return HashMap()
    }

    // ==========================================
    // CJ 相关接口
    // ==========================================

    override fun openCJH5Page(context: Context?, url: String?) {
        // NO_OP
    }

    override fun startCJBackgroundTask(context: Context?) {
        // NO_OP
    }

    override fun setCJStatisticCallback() {
        // NO_OP
    }

    override fun getCJAppId(): String? {
        return null
    }

    override fun getCJMerchantId(): String? {
        return null
    }

    /** The cash desk is not opened; the payment goes to the billing stand-in. */
    override fun openH5CashDesk(
        context: Context?, payInfo: JSONObject?, extraInfo: JSONObject?, url: String?, height: Int, fullScreen: Boolean, source: String?, callback: PayCallback?
    ) {
        // Height, fullScreen and both JSON objects are unused; a null callback again skips
        // Billing.
        callback?.onPayResult(billingAnswer())
    }

    override fun openCJWithdrawCacheDesk(
        context: Context?, appId: String?, merchantId: String?, params: String?, source: String?
    ) {
        // NO_OP
    }

    override fun openH5ModalView(
        context: Context?, url: String?, height: Int, cancelable: Boolean, title: String?, mode: Int
    ) {
    }

    /**
     * Returning null means purchasesUpdatedListener is never kept or called from here.
     */
    override fun getBillingClient(purchasesUpdatedListener: IHostWallet.d): IHostWallet.a? {
        // NO_OP: 返回 null
        return null
    }

    override fun verifyWithDrawCertification(
        activity: Activity?, scene: String?, items: MutableList<String?>?
    ): Single<MutableMap<String?, Boolean?>?>? {
        // Callers get null rather than a Single, so they must check before subscribing.
        return null
    }
}
