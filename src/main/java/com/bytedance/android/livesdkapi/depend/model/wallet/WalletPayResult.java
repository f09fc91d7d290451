/*
 * Result of a wallet payment: status code, message and extra amounts, with resultExtra null until
 * assigned.
 */
package com.bytedance.android.livesdkapi.depend.model.wallet;

import androidx.annotation.Keep;

@Keep
public class WalletPayResult {
    public int statusCode;
    public String msg;
    public WalletPayResultExtra resultExtra;
}
