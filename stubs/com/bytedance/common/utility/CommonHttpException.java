// Replaces the maker's HTTP failure (com.bytedance.common.utility.CommonHttpException): a message
// with the response's status code (0 when no response came).
package com.bytedance.common.utility;

public class CommonHttpException extends Exception {
    private final int responseCode;

    public CommonHttpException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
