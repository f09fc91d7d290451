/*
 * Holds one payment outcome: a status code, an optional message and optional wallet extra data.
 */
package g.a.a.b.m0.wallet

import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResultExtra

public class PayResult(@JvmField val code: Int, @JvmField val message: String?, @JvmField val extra: WalletPayResultExtra?)
