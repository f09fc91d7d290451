/*
 * Provides one lazily created, process-wide RequestApi whose two fetch methods each build a
 * LoginRequest from the caller's URL, parameters and headers and execute it with the caller's
 * callback. Each entry point first passes its arguments to PatchProxy. When the returned result is
 * supported, the replacement's value is used (or the method returns) and the built-in path is
 * skipped. The application Context is read once from ChallengeStatus when the instance is
 * constructed, then reused for every request it sends.
 */
package app.account;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core2.ChallengeStatus;
import app.account.api.RequestApi;
import app.account.api.model.ApiCall;
import app.result.JsonResult;
import app.request.Request;
import app.account.request.LoginRequest;
import app.sdk.account.lib.impl.BaseAccountRequest;

import java.util.Map;

public class AccountApiImpl implements RequestApi {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile RequestApi instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context appContext = ChallengeStatus.getInstance().getApplicationContext();

    public static RequestApi getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 116238);
        if (result.isSupported) {
            return (RequestApi) result.result;
        }
        // The unsynchronized check avoids taking the lock once the instance exists. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (AccountApiImpl.class) {
                if (instance == null) {
                    instance = new AccountApiImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void fetchSessionInfo(String apiOrigin, Map<String, String> params, Map<String, String> headers, boolean isGet, ApiCall<JsonResult> callback) {
        // isGet is boxed as a Byte of 1 or 0 because PatchProxy takes its arguments as an Object
        // array.
        if (PatchProxy.proxy(new Object[]{apiOrigin, params, headers, new Byte(isGet ? (byte) 1 : (byte) 0), callback}, this,
                changeQuickRedirect, false, 116234).isSupported) {
            return;
        }
        Context context = this.appContext;
        // Creating the LoginRequest can itself be replaced through LoginRequest's own patch hook.
        // Only when that is unsupported is the request built with buildRequest and wrapped with
        // the stored context and the caller's callback.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, apiOrigin, params, headers, new Byte(isGet ? (byte) 1 : (byte) 0), callback},
                null, LoginRequest.changeQuickRedirect, true, 116443);
        BaseAccountRequest request;
        if (result.isSupported) {
            request = (LoginRequest) result.result;
        } else {
            Request built = LoginRequest.buildRequest(apiOrigin, params, headers, isGet);
            request = new LoginRequest(context, built, callback);
        }
        request.execute();
    }

    @Override
    public void fetchUserInfo(
            String path,
            Map<String, String> headers,
            ApiCall<JsonResult> callback) {
        if (PatchProxy.proxy(new Object[]{path, headers, callback}, this, changeQuickRedirect, false, 116241).isSupported) {
            return;
        }
        // This second proxy check uses a different key and guards the shared body. User info is
        // fetched with no query parameters and as a non-GET request, hence the null params and
        // false isGet passed to buildRequest.
        if (!PatchProxy.proxy(new Object[]{path, null, headers, callback}, this, changeQuickRedirect, false, 116231).isSupported) {
            Context context = this.appContext;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path, null, headers, callback}, null,
                    LoginRequest.changeQuickRedirect, true, 116442);
            BaseAccountRequest request;
            if (result.isSupported) {
                request = (LoginRequest) result.result;
            } else {
                Request built = LoginRequest.buildRequest(path, null, headers, false);
                request = new LoginRequest(context, built, callback);
            }
            request.execute();
        }
    }
}
