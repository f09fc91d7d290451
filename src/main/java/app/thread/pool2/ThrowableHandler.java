/*
 * Callback for throwables that escape a task, with a default that logs them at error level under
 * the PlatformExecutor tag.
 */
package app.thread.pool2;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface ThrowableHandler {
    public static ThrowableHandler defaultHandler= new ThrowableHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handle(Throwable ex) {
            if (PatchProxy.proxy(new Object[]{ex},this,changeQuickRedirect,false,115128).isSupported)
            {
                return;
            }
            // Logging is skipped unless that tag is loggable at ERROR, and the throwable is never
            // rethrown.
            if (Log.isLoggable("PlatformExecutor", Log.ERROR)) {
                Log.e("PlatformExecutor", "Request threw uncaught throwable", ex);
            }
        }


    };
    public  void handle(Throwable t);


}
