/*
 * Defers a certification query until the activity resumes. The constructor stores the arguments
 * and, when the activity is a LifecycleOwner, registers itself for lifecycle callbacks. On
 * ON_RESUME, if resumePending is set, it clears the flag and runs queryCertification on the helper
 * with the stored values. Without a LifecycleOwner activity, no lifecycle ever calls onResume.
 */
package com.bytedance.android.live.core.verify.utils;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.a.a.b.o.x.certification.model.VerifyResponse;
import app.live.patch2.ZhimaVerifyHelper;
import app.live.sdk.storage.local.LocalDataStore;
import app.storage.kv.LocalDataManager;

import java.util.HashMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class QueryResultForAliPayApp implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public boolean dismissOnResult;
    public Bundle extras;
    public VerifyResponse listener;
    public LocalDataStore localDataStore;
    public String sceneName;
    /**
     * Must be set to true before a resume for the query to run; it is cleared on use, so each
     * setting gives at most one query.
     */
    public boolean resumePending;
    public ZhimaVerifyHelper.VerifyResultCallback resultCallback;
    public boolean showLoading;

    public QueryResultForAliPayApp(Activity activity, VerifyResponse listener, String sceneName, Bundle extras, boolean showLoading, ZhimaVerifyHelper.VerifyResultCallback resultCallback, boolean dismissOnResult) {
        this.activity = activity;
        this.sceneName = sceneName;
        this.extras = extras;
        this.showLoading = showLoading;
        this.listener = listener;
        this.resultCallback = resultCallback;
        this.dismissOnResult = dismissOnResult;
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
        this.localDataStore = LocalDataManager.getStore("webcast_jsb_local_data");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10352).isSupported && this.resumePending) {
            this.resumePending = false;
            // Checks whether a patch replaces the static helper call; booleans travel as Byte 1 or
            // 0, so showLoading true becomes 1.
            if (!PatchProxy.proxy(new Object[]{this.activity, this.listener, this.sceneName, this.extras, new Byte(this.showLoading ? (byte) 1 : (byte) 0), new Integer(0), this.resultCallback, new Byte(this.dismissOnResult ? (byte) 1 : (byte) 0)}, null, ZhimaVerifyHelper.changeQuickRedirect, true, 10339).isSupported) {
                // Passes 0 and a fresh empty HashMap in the slots that the stored fields do not
                // cover.
                ZhimaVerifyHelper.queryCertification(this.activity, this.listener, this.sceneName, this.extras, this.showLoading, 0, new HashMap<>(), this.resultCallback, this.dismissOnResult);
            }
        }
    }
}
