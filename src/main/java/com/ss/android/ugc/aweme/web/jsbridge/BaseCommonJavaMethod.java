/*
 * Adapts a call from page JavaScript to a subclass's execute method and turns the subclass's
 * success or failure report into a JSON reply for the page. dispatch adds the function name to the
 * params, turns off the message's needCallback flag, and gives execute a callback tied to the
 * message's callbackId. That callback replies through the bridge field, which has to be set by the
 * JsBridge constructor or by direct assignment.
 */
package com.ss.android.ugc.aweme.web.jsbridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import sdk.web.bridge.js.core.JavaMethod;
import sdk.web.bridge.js.core.JsBridge;
import sdk.web.bridge.js.core.JsMessage;

import androidx.lifecycle.LifecycleObserver;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseCommonJavaMethod implements JavaMethod, LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JsBridge bridge;

    public interface ResponseCallback {
        void onSuccess(Object data);

        void onFailure(int code, String msg);
    }

    /**
     * params can be null, and any reply goes out only when the implementation calls the callback
     * it receives.
     */
    public abstract void execute(JSONObject params, ResponseCallback callback) throws JSONException;

    public BaseCommonJavaMethod() {
    }

    public BaseCommonJavaMethod(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override // sdk.web.bridge.js.core.JavaMethod
    public final void dispatch(JsMessage message, JSONObject object) {
        // When the patch proxy reports the call as handled, the body is skipped.
        if (PatchProxy.proxy(new Object[]{message, object}, this, changeQuickRedirect, false, 143484).isSupported) {
            return;
        }
        try {
            JSONObject params = message.params;
            String callbackId = message.callbackId;
            // Only a non-null params gets "func", so execute can receive null.
            if (params != null) {
                params.put("func", message.func);
            }
            // the response is sent later through the callback below
            message.needCallback = false;
            execute(params, new ResponseCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onSuccess(Object data) {
                    // With a null bridge the result is dropped. The success code is always 1, so
                    // onSuccess("ok") sends {"code":1,"data":"ok"}.
                    if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 143481).isSupported && BaseCommonJavaMethod.this.bridge != null) {
                        JSONObject response = new JSONObject();
                        try {
                            response.put("code", 1);
                            response.put("data", data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BaseCommonJavaMethod.this.bridge.invokeJsCallback(callbackId, response);
                    }
                }

                public void onFailure(int code, String msg) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 143482).isSupported && BaseCommonJavaMethod.this.bridge != null) {
                        JSONObject response = new JSONObject();
                        try {
                            // A failure reply carries the caller's code and msg and no data, so
                            // onFailure(0, "denied") sends {"code":0,"msg":"denied"}.
                            response.put("code", code);
                            response.put("msg", msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BaseCommonJavaMethod.this.bridge.invokeJsCallback(callbackId, response);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown by execute, including JSONException, are printed and are not
            // passed to the callback.
            e.printStackTrace();
        }
    }
}
