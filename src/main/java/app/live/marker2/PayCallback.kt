package app.live.marker2

import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult

/**
 * Handed to the host wallet with a payment (cjPay, openH5CashDesk); the wallet reports the
 * payment's outcome through it.
 */
interface PayCallback {
    /** The payment's outcome: status 1 paid, 2 cancelled, 3 failed, with the wallet's message. */
    fun onPayResult(result: WalletPayResult) {}
}
