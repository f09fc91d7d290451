/*
 * Static factory for AccountService: create returns a Robust patch's result when a patch handles
 * the call, and otherwise whatever AccountHelper.get returns for the given context.
 */
package app.account;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.account.api.AccountService;

public class HandlerFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static AccountService create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 116105);
        if (result.isSupported) {
            return (AccountService) result.result;
        }
        return AccountHelper.get(context);
    }

}
