/*
 * A checked exception that stores its error code as a string, so both numeric and non-numeric
 * codes fit. getIntErrorCode parses the code back, and toString appends it after the usual name
 * and message.
 */
package app.update.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HotUpdateException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String errorCode;

    public HotUpdateException(String msg, int errorCode) {
        super(msg);
        // An int code is stored as its decimal string, so 42 becomes "42" and getIntErrorCode
        // gives back 42.
        this.errorCode = String.valueOf(errorCode);
    }

    public HotUpdateException(String msg, String errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getIntErrorCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119224);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            // A null code also throws here and so gives -1.
            return Integer.parseInt(this.errorCode);
        } catch (Throwable th) {
            // codes that are not numeric map to -1
            return -1;
        }
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119223);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses this class's name even for subclasses, for example
        // "app.update.error.HotUpdateException: timeout, errorCode: 3".
        String name = HotUpdateException.class.getName();
        String localizedMessage = getLocalizedMessage();
        StringBuilder text = new StringBuilder(name);
        if (localizedMessage != null) {
            text.append(": ").append(localizedMessage);
        }
        return text.append(", errorCode: ").append(this.errorCode).toString();
    }
}
