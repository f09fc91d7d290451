// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): the engine that makes requests.
package com.melveren.org.chromium.net;

import java.util.concurrent.Executor;

public abstract class CronetEngine {
    public abstract UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor);
}
