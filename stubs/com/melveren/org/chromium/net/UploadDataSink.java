// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): where an upload body reports the outcome of each read and rewind.
package com.melveren.org.chromium.net;

public abstract class UploadDataSink {
    public abstract void onReadSucceeded(boolean finalChunk);

    public abstract void onReadError(Exception exception);

    public abstract void onRewindSucceeded();

    public abstract void onRewindError(Exception exception);
}
