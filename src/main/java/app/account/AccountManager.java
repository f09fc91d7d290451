/*
 * Process-wide LoginHandler that turns logout and account-info calls into passport HTTP requests.
 * getInstance and getDefault share one lazily created instance that holds an application context.
 * requestLogin builds a POST to the logout path carrying logout_from and hands it to
 * PassportLogoutCall, while login builds a GET to the account info path carrying scene and hands
 * it to AccountInfoRequest; in both cases execute is then called on the call object. Every method
 * first asks the Robust PatchProxy whether a patch handles it, and if one does, it returns or uses
 * the patch's result instead of running its own body.
 */
package app.account;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import app.account.api.LoginHandler;
import app.account.api.UrlBuilder;
import app.account.api.model.ApiCall;
import app.account.api.model.SessionResponse;
import app.account.passport.PassportLogoutCall;
import app.account.request.AccountInfoRequest;
import app.core2.AppHost;
import app.core2.base.AppRegistry;
import app.request.Request;
import app.task2.StringResultTask;

public class AccountManager implements LoginHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed instance.
     */
    public volatile static AccountManager instance;
    public Context appContext;

    /**
     * Prefers the registered AppHost's application context; only when AppRegistry.appHost is null
     * is the caller's context reduced to its application context.
     */
    public AccountManager(Context mContext) {
        AppHost host = AppRegistry.appHost;
        if (host == null) {
            this.appContext = mContext.getApplicationContext();
        } else {
            this.appContext = host.getApplicationContext();
        }
    }

    /**
     * Double-checked lazy creation: the first caller's context builds the instance, and contexts
     * passed on later calls are ignored.
     */
    public static LoginHandler getInstance(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 116090);
        if (result.isSupported) {
            return (LoginHandler) result.result;
        }
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * Sends a POST to the passport logout path with logout_from set to the given value, and runs
     * it through PassportLogoutCall with the caller's callback.
     */
    @Override
    public void requestLogin(String logoutFrom, Map <String, String> extraParams, ApiCall <SessionResponse> callback) {
        // extra params are not forwarded
        if (PatchProxy.proxy(new Object[]{logoutFrom, null, callback}, this, changeQuickRedirect, false, 116091).isSupported) {
            return;
        }
        Context context = this.appContext;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, logoutFrom, null, callback}, null,
                PassportLogoutCall.changeQuickRedirect, true, 115559);
        InviteSuccessConsumer call;
        if (result.isSupported) {
            call = (PassportLogoutCall) result.result;
        } else {
            Request.RequestBuilder builder = new Request.RequestBuilder();
            PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], null, UrlBuilder.changeQuickRedirect, true,
                    115903);
            builder.url = urlResult.isSupported ? (String) urlResult.result : UrlBuilder.buildUrl("/passport/user/logout/");
            // addParam creates the map {logout_from=value}, and putParams(null) then changes
            // nothing, so the POST carries only that one entry.
            Request request = builder.addParam("logout_from", logoutFrom).putParams(null).buildPost();
            call = new PassportLogoutCall(context, request, logoutFrom, callback);
        }
        call.execute();
    }

    @Override
    public void login(String scene, StringResultTask callback) {
        if (PatchProxy.proxy(new Object[]{scene, callback}, this, changeQuickRedirect, false, 116094).isSupported) {
            return;
        }
        Context context = this.appContext;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, scene, callback}, null,
                AccountInfoRequest.changeQuickRedirect, true, 116484);
        InviteSuccessConsumer call;
        if (result.isSupported) {
            call = (AccountInfoRequest) result.result;
        } else {
            // Registry initialization is ensured before the request is built, and only on the
            // unpatched path.
            AppRegistry.ensureInitialized();
            Request.RequestBuilder builder = new Request.RequestBuilder().addParam("scene", scene);
            PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], null, UrlBuilder.changeQuickRedirect, true,
                    115899);
            builder.url = urlResult.isSupported ? (String) urlResult.result : UrlBuilder.buildUrl("/passport/account/info/v2/");
            // hot-fix hook for a builder step called with a null argument
            PatchProxyResult builderResult = PatchProxy.proxy(new Object[]{null}, builder,
                    Request.RequestBuilder.changeQuickRedirect, false, 115926);
            Request request = (builderResult.isSupported ? (Request.RequestBuilder) builderResult.result : builder).buildGet();
            call = new AccountInfoRequest(context, request, callback);
        }
        call.execute();
    }


    /**
     * Relies on AppRegistry.getHost() returning a host for its context; after the first creation
     * it returns the same instance as getInstance.
     */
    public static LoginHandler getDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 116093);
        if (result.isSupported) {
            return (LoginHandler) result.result;
        }
        return AccountManager.getInstance(AppRegistry.getHost().getApplicationContext());
    }
}
