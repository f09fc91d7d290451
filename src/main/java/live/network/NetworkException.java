/*
 * IOException carrying a status code and its own message field, which getMessage and toString
 * report instead of the superclass detail.
 */
package live.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public class NetworkException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int statusCode;
    /**
     * Shadows the Throwable detail message; the two-argument constructor leaves the superclass
     * message null.
     */
    public String message;

    public NetworkException(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }


    public int getStatusCode() {
        return statusCode;
    }


    @Override
    public String toString() {
        // Throwable.toString builds the class name, then ": " and getMessage(). So status 404 with
        // message x gives the class name, ": x", then NetworkErrorException{statusCode=404,
        // message='x'}.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3031);
        if (result.isSupported) {
            return (String) result.result;
        }
        String superString = super.toString();
        return superString == null?null:((new StringBuilder(superString)).append("NetworkErrorException{statusCode=").append(this.statusCode).append(", message=\'").append(this.message).append('\'').append('}')).toString();
    }




    /**
     * s and throwable become the superclass detail and cause, but getMessage still returns
     * message, not s.
     */
    public NetworkException(int statuscode, String message, String s, Throwable throwable) {
        super(s, throwable);
        statusCode = statuscode;
        this.message = message;

    }
}
