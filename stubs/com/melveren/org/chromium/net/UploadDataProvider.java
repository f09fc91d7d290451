// Replaces the network kernel's request API (com.melveren.org.chromium.net, the renamed Chromium
// Cronet API): an upload body read in chunks.
package com.melveren.org.chromium.net;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class UploadDataProvider implements Closeable {
    public abstract long getLength() throws IOException;

    public abstract void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException;

    public abstract void rewind(UploadDataSink uploadDataSink) throws IOException;

    @Override
    public void close() throws IOException {
    }
}
