// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): a failure of the network itself, with its error codes.
package com.melveren.org.chromium.net;

public abstract class NetworkException extends CronetException {
    protected NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getErrorCode();

    public abstract int getCronetInternalErrorCode();

    public abstract boolean immediatelyRetryable();
}
