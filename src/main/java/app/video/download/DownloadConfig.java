package app.video.download;

import com.meituan.robust.ChangeQuickRedirect;

public class DownloadConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 means no task id has been recorded yet.
     */
    public static volatile long lastTaskId = -1;
    public static volatile String currentUrl;
}
