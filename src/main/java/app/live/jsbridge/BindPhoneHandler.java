/*
 * Lets a web page open the host app's bind-phone dialog: call checks that the weakly held context
 * is still an Activity, asks the IHostApp service to show the dialog with empty strings and
 * NoopCallback, and writes code 1 into the passed JSON, or code 0 when no Activity is held.
 */
package app.live.jsbridge;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.livehostapi.foundation.IHostApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import jsbridge.module.HybridHandler;
import jsbridge.legacy.SchemaRequest;

import java.lang.ref.WeakReference;


import org.json.JSONObject;

/**
 * 唤起绑定手机号弹窗
 */
public class BindPhoneHandler implements HybridHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the handler does not keep the page's Activity alive; get() returns null once
     * it is collected, and the instanceof check then yields code 0.
     */
    public final WeakReference<Context> contextRef;

    public BindPhoneHandler(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    /**
     * The checked JSONException from put passes up to the bridge.
     */
    @Override
    public void call(SchemaRequest schemaRequest, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{schemaRequest, jsonObject}, this,
                changeQuickRedirect, false, 72378).isSupported) {
            return;
        }
        if (contextRef.get() instanceof Activity) {
            ServiceLocator.getService(IHostApp.class)
                    .startBindPhoneDialogFragment((Activity) contextRef.get(), "", "", NoopCallback.INSTANCE);
            // Code 1 only means the dialog was requested; whether binding succeeds is not written
            // into this JSON.
            jsonObject.put("code", 1);
        } else {
            jsonObject.put("code", 0);
        }
    }
}
