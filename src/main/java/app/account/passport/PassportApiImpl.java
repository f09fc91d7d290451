/*
 * Lazily created singleton that issues QR-code requests to the passport get_qrcode and
 * check_qrconnect endpoints. Each method first lets a PatchProxy hook take over entirely, then
 * asks a QrCodeRequest or QrCheckRequest hook for a ready request. Otherwise it assembles a query
 * map, merges it with the caller's params, points the builder at a UrlBuilder URL, and wraps the
 * built request with the callback before executing it. The application context is captured once,
 * when the instance is constructed.
 */
package app.account.passport;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.account.lib.impl.BaseAccountRequest;
import app.account.api.UrlBuilder;
import app.account.request.QrCheckRequest;
import app.account.request.QrCodeRequest;
import app.core2.ChallengeStatus;
import app.request.Request;
import app.task2.DataResultTask;
import app.task2.ParsedTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class PassportApiImpl implements QrCodeApi {


    @Override
    public void requestQrCode(String service, int scene, String extra, Map<String, String> params, DataResultTask callback) {
        if (PatchProxy.proxy(new Object[]{service, Integer.valueOf(scene), extra, params, callback}, this, changeQuickRedirect, false, 115596).isSupported) {
            return;
        }
        Context context = this.context;
        // A hook on QrCodeRequest may return a complete request for these arguments, which skips
        // all of the assembly below.
        PatchProxyResult factoryResult = PatchProxy.proxy(new Object[]{context, service, Integer.valueOf(scene), extra, params, callback}, null,
                QrCodeRequest.changeQuickRedirect, true, 116507);
        BaseAccountRequest request;
        if (factoryResult.isSupported) {
            request = (QrCodeRequest) factoryResult.result;
        } else {
            Request.RequestBuilder builder = new Request.RequestBuilder();
            PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{service, Integer.valueOf(scene), extra}, null,
                    QrCodeRequest.changeQuickRedirect, true, 116511);
            Map<String, String> queryParams;
            if (paramsResult.isSupported) {
                queryParams = (Map<String, String>) paramsResult.result;
            } else {
                // Null or empty service and extra are left out, but scene is always sent: service
                // "s", extra null and scene 3 give {service=s, scene=3}.
                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(service)) {
                    map.put("service", service);
                }
                if (!TextUtils.isEmpty(extra)) {
                    map.put("extra", extra);
                }
                map.put("scene", String.valueOf(scene));
                queryParams = map;
            }
            // The query map and the caller's params both go to addHeaders; the builder it returns
            // receives the URL and builds the request.
            Request.RequestBuilder paramsBuilder = builder.addHeaders(queryParams, params);
            PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], null, PassportUrlBuilder.changeQuickRedirect, true, 115704);
            paramsBuilder.url = urlResult.isSupported ? (String) urlResult.result : UrlBuilder.buildUrl("/passport/mobile/get_qrcode/");
            Request qrCodeRequest = paramsBuilder.buildGet();
            request = new QrCodeRequest(context, qrCodeRequest, callback);
        }
        // Runs whichever request was chosen, hooked or assembled; the callback was handed to it,
        // so results arrive there rather than as a return value.
        request.execute();
    }


    @Override
    public void checkQrConnect(String token, String service, int scene, String extra, Map<String, String> params, ParsedTask callback) {
        if (PatchProxy.proxy(new Object[]{token, service, Integer.valueOf(scene), extra, params, callback}, this, changeQuickRedirect, false, 115616).isSupported) {
            return;
        }
        Context context = this.context;
        // Follows the same pattern as requestQrCode, using QrCheckRequest hooks and adding the
        // token.
        PatchProxyResult factoryResult = PatchProxy.proxy(new Object[]{context, token, service, Integer.valueOf(scene), extra, params, callback}, null,
                QrCheckRequest.changeQuickRedirect, true, 116426);
        BaseAccountRequest request;
        if (factoryResult.isSupported) {
            request = (QrCheckRequest) factoryResult.result;
        } else {
            Request.RequestBuilder builder = new Request.RequestBuilder();
            PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{token, service, Integer.valueOf(scene), extra}, null,
                    QrCheckRequest.changeQuickRedirect, true, 116427);
            Map<String, String> queryParams;
            if (paramsResult.isSupported) {
                queryParams = (Map<String, String>) paramsResult.result;
            } else {
                // The token joins service and extra as an optional key: token "t", service null,
                // extra "x" and scene 0 give {token=t, extra=x, scene=0}.
                HashMap<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(token)) {
                    map.put("token", token);
                }
                if (!TextUtils.isEmpty(service)) {
                    map.put("service", service);
                }
                if (!TextUtils.isEmpty(extra)) {
                    map.put("extra", extra);
                }
                map.put("scene", String.valueOf(scene));
                queryParams = map;
            }
            Request.RequestBuilder paramsBuilder = builder.addHeaders(queryParams, params);
            PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], null, PassportUrlBuilder.changeQuickRedirect, true, 115695);
            // Falls back to the /passport/mobile/check_qrconnect/ path on the current host.
            paramsBuilder.url = urlResult.isSupported ? (String) urlResult.result : UrlBuilder.buildUrl("/passport/mobile/check_qrconnect/");
            Request checkRequest = paramsBuilder.buildGet();
            request = new QrCheckRequest(context, checkRequest, callback);
        }
        request.execute();
    }


    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile QrCodeApi instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * The unsynchronized check avoids locking once the instance is set; the second check inside
     * the lock stops two racing threads from each constructing one.
     */
    public static QrCodeApi getInstance() {
        if (instance == null) {
            synchronized (PassportApiImpl.class) {
                if (instance == null) {
                    instance = new PassportApiImpl();
                }
            }
        }
        return instance;
    }


    /**
     * Captures the application context once; every request this instance assembles uses it.
     */
    public PassportApiImpl() {
        this.context = ChallengeStatus.getInstance().getApplicationContext();
    }


}
