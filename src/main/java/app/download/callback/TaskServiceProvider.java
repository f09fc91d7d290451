/*
 * Provides the DownloadServiceDelegate for CastStateObserver.TaskChangeObserver. Each getService
 * call builds a new DefaultDownloadServiceDelegate, so a caller that needs one shared delegate has
 * to keep the instance itself.
 */
package app.download.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.download.impl.DefaultDownloadServiceDelegate;

public class TaskServiceProvider implements CastStateObserver.TaskChangeObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public DownloadServiceDelegate getService() {
        // When the patch proxy reports the call as supported, its result is returned and no
        // default delegate is created.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125722);
        if (proxy.isSupported) {
            return (DownloadServiceDelegate) proxy.result;
        }
        return new DefaultDownloadServiceDelegate();
    }

}
