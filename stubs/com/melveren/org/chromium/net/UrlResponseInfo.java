// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): facts about a response.
package com.melveren.org.chromium.net;

public abstract class UrlResponseInfo {
    public abstract int getHttpStatusCode();
}
