// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): a request failure.
package com.melveren.org.chromium.net;

import java.io.IOException;

public abstract class CronetException extends IOException {
    protected CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}
