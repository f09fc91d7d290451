// Replaces the location SDK's failure (com.bytedance.bdlocation.client.BDLocationException): a message,
// the locator that failed and its error code.
package com.bytedance.bdlocation.client;

public class BDLocationException extends Exception {
    private final String locateName;
    private final String code;

    public BDLocationException(String message, String locateName, String code) {
        super(message);
        this.locateName = locateName;
        this.code = code;
    }

    public BDLocationException(Throwable cause, String locateName, String code) {
        super(cause);
        this.locateName = locateName;
        this.code = code;
    }

    public String getLocateName() {
        return locateName;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BDLocationException{code=" + code + ", locate=" + locateName + ", message=" + getMessage() + "}";
    }
}
