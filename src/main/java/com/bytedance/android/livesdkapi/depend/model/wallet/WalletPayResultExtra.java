/*
 * Extra payment amounts, deducted and rebated, as longs, plus a rebate message; all stay 0 or null
 * until assigned.
 */
package com.bytedance.android.livesdkapi.depend.model.wallet;

import androidx.annotation.Keep;

@Keep
public class WalletPayResultExtra {
    public long deductAmount;
    public long rebateAmount;
    public String rebateMessage;
}
