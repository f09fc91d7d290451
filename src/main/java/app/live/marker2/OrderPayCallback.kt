package app.live.marker2

import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult

/**
 * Handed to the host wallet with an order to create and pay (createOrderAndPay); the wallet
 * reports the order's outcome through it.
 */
interface OrderPayCallback {
    /** The order's outcome: status 1 paid, 2 cancelled, 3 failed, with the wallet's message. */
    fun onPayResult(result: WalletPayResult) {}
}
