// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): the network failure with the codes it was made with.
package com.melveren.org.chromium.net.impl;

import com.melveren.org.chromium.net.NetworkException;

public class NetworkExceptionImpl extends NetworkException {
    private final int errorCode;
    private final int cronetInternalErrorCode;

    public NetworkExceptionImpl(String message, int errorCode, int cronetInternalErrorCode) {
        super(message, null);
        this.errorCode = errorCode;
        this.cronetInternalErrorCode = cronetInternalErrorCode;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int getCronetInternalErrorCode() {
        return cronetInternalErrorCode;
    }

    @Override
    public boolean immediatelyRetryable() {
        return false;
    }
}
