/*
 * Runnable bound to a TranslucentOnePixelActivity that runs the helper's clean-up and then marks
 * it finished, unless a Robust patch takes over run.
 */
package app.process;

import com.bytedance.thanos.common.TranslucentOnePixelActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.AppHelper;

public class CleanupTask implements Runnable {
    public final TranslucentOnePixelActivity activity;

    public CleanupTask(TranslucentOnePixelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118127);
        if (proxyResult.isSupported){
            return;
        }
        // The two calls run in this order on the calling thread; an exception from cleanUp skips
        // finishCleanUp.
        AppHelper.cleanUp();
        AppHelper.finishCleanUp();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
