/*
 * Forwards a web page's verification request to ZhimaVerifyHelper. handle reads enter_from from
 * the parsed parameters, copies it into a Bundle, and starts the verification flow. It passes the
 * helper's channel code, an optional user signature, and callback objects that each wrap this
 * handler. onDestroy empties the subscription container.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.android.live.user.IUserService;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import app.common.util.ActivityUtils;
import app.live.jsbridge.AuthCallback;
import app.live.jsbridge.AuthErrorCallback;
import app.live.patch2.ZhimaVerifyHelper;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import io.reactivex.disposables.CompositeDisposable;

import compat.lifecycle.JsMethodLifecycle;

public class HotsoonZMAuthenticationMethod extends BaseHybridHandler implements JsMethodLifecycle {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared in onDestroy, which drops any subscriptions registered here while the handler was
     * alive.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static final class AuthParams {

        /**
         * Gson fills this from the JSON key enter_from, and handle sends it twice: as a direct
         * launch argument and inside the Bundle.
         */
        @SerializedName("enter_from")
        public String enterFrom;
    }

    @Override
    public void onDestroy() {
        // When PatchProxy reports the call as supported, a replacement body has already run and
        // the clear is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72309).isSupported) {
            return;
        }
        this.disposables.clear();
    }

    @Override
    public void handle(Object o, BridgeContext bridgeContext) {
        AuthParams authParams = (AuthParams) o;
        if (!PatchProxy.proxy(new Object[]{authParams, bridgeContext}, this, changeQuickRedirect, false, 72311).isSupported) {
            Activity activity = ActivityUtils.getActivity(bridgeContext.context);
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", authParams.enterFrom);
            IUserService iUserService = ServiceLocator.getService(IUserService.class);
            // Only a logged-in user passes an identifier to the verification flow
            String str = null;
            if (iUserService != null && iUserService.user().isLogin()) {
                // The value sent is the user service's signature of the current user id, not the
                // raw id; with no service or no login it stays null.
                str = iUserService.user().signature(iUserService.user().getCurrentUserId());
            }
            // Both callbacks receive this handler, so results and errors from the flow are routed
            // back through it.
            ZhimaVerifyHelper.launchVerify(activity, null, authParams.enterFrom, bundle, ZhimaVerifyHelper.getVerifyChannelCode(), str, true, new AuthCallback(this), new AuthErrorCallback(this), true, false);
        }
    }
}
