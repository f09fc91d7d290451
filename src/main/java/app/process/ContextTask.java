/*
 * Runnable that hands the application context of its TranslucentOnePixelActivity to
 * AppHelper.prepareRestart, unless a Robust patch takes over run.
 */
package app.process;

import com.bytedance.thanos.common.TranslucentOnePixelActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.AppHelper;

public class ContextTask implements Runnable {
    public final TranslucentOnePixelActivity activity;

    public ContextTask(TranslucentOnePixelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118125);
        if (proxyResult.isSupported){
            return;
        }
        // activity must be non-null and attached when run executes, since getApplicationContext is
        // called on it here.
        AppHelper.prepareRestart(activity.getApplicationContext());
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
