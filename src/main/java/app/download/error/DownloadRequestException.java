/*
 * DownloadException for request failures that keeps a request log in the parent's extra info.
 * getRequestLog and setRequestLog read and write the same value that getExtraInfo and setExtraInfo
 * use.
 */
package app.download.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DownloadRequestException extends DownloadException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DownloadRequestException(int errorCode, String message) {
        super(errorCode, message);
    }

    public DownloadRequestException(int errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public String getRequestLog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 125733);
        return proxy.isSupported ? (String) proxy.result : getExtraInfo();
    }

    /**
     * Returns this, so the log can be attached in one expression, as in throw new
     * DownloadRequestException(code, msg).setRequestLog(log). A patched call returns the proxy's
     * result instead.
     */
    public DownloadRequestException setRequestLog(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 125732);
        if (proxy.isSupported) {
            return (DownloadRequestException) proxy.result;
        }
        setExtraInfo(str);
        return this;
    }
}
