/*
 * Extends a resource exception with a download error code and an ErrorDetail, and puts the detail
 * text before the base message.
 */
package app.download2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.resource.CacheEntry;
import app.resource.detail.ErrorDetail;
import app.resource.error.ResourceException;

public class ResourceFormatException extends ResourceException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int errorCode;
    public ErrorDetail detail;

    public ResourceFormatException(String errorMessage, Throwable cause, CacheEntry requestKey, int errorCode, ErrorDetail detail) {
        super(errorMessage, cause, requestKey);
        this.errorCode = errorCode;
        this.detail = detail;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getMessage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 65967);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For detail text D and base message M, the result is D, a newline, then M.
        return this.detail.toString() + "\n" + super.getMessage();
    }
}
