/*
 * Runnable that ends the current process by killing its own pid, unless a Robust patch takes over
 * run.
 */
package app.process;

import android.os.Process;

import com.bytedance.thanos.common.TranslucentOnePixelActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class KillProcessTask implements Runnable {
    public final TranslucentOnePixelActivity activity;

    public KillProcessTask(TranslucentOnePixelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,118128);
        if (proxyResult.isSupported){
            return;
        }
        // killProcess on myPid ends this process at once, so any other work, such as starting the
        // launcher, must be done before this task runs.
        Process.killProcess(Process.myPid());
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
