// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): one request, its builder and the callback that hears its progress.
package com.melveren.org.chromium.net;

import java.nio.ByteBuffer;

public abstract class UrlRequest {
    public abstract static class Builder {
        public abstract Builder allowDirectExecutor();

        public abstract UrlRequest build();
    }

    public abstract static class Callback {
        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception;

        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception;

        public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception {
        }

        public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        }

        public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        }

        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
        }
    }

    public abstract void start();

    public abstract void cancel();
}
