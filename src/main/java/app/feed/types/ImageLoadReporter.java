/*
 * Runnable that reports a successful image load to TerminalMonitor as status 0 and, when a start
 * time exists, the milliseconds since the listener's latest submit.
 */
package app.feed.types;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageLoadReporter implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener whose lastUrlModel and lastLoadTime are read when run() executes, not when this
     * reporter is built.
     */
    public final ImageLoader.CacheDataItem source;

    public ImageLoadReporter(ImageLoader.CacheDataItem item) {
        this.source = item;
    }

    @Override
    public void run() {
        // Reports the load only when one of the model's URLs is already in the disk cache
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127963).isSupported && !TextUtils.isEmpty(ImageLoader.getFirstBitmapUrl(this.source.lastUrlModel))) {
            TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 0, null);
            if (this.source.lastLoadTime > 0) {
                TerminalMonitor.monitorDirectOnTimer("aweme_image_load", "load_time", System.currentTimeMillis() - this.source.lastLoadTime);
            }
        }
    }
}
