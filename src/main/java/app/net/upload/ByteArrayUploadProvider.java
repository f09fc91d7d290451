/*
 * Feeds an in-memory byte array to an upload data sink in pieces, keeping the read position in
 * offset between read calls; rewind sets it back to zero so the same bytes can be sent again. Each
 * overridden method first asks the patch proxy and returns early when it reports the call handled.
 */
package app.net.upload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melveren.org.chromium.net.UploadDataProvider;
import com.melveren.org.chromium.net.UploadDataSink;

import java.nio.ByteBuffer;

public final class ByteArrayUploadProvider extends UploadDataProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final byte[] data;
    public int offset;

    public ByteArrayUploadProvider(byte[] data) {
        this.data = data;
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[] {
                uploadDataSink, byteBuffer
        }, this, ByteArrayUploadProvider.changeQuickRedirect, false, 137259);
        if (proxyResult.isSupported){
            return;
        }
        // Copies whatever fits: with 10 bytes, offset 8 and 4 bytes free in the buffer, 2 bytes
        // are put and offset becomes 10.
        int maxLength = Math.min(byteBuffer.remaining(), this.data.length - this.offset);
        byteBuffer.put(this.data, this.offset, maxLength);
        this.offset += maxLength;
        uploadDataSink.onReadSucceeded(false);
    }

    @Override
    public void rewind(UploadDataSink uploadDataSink) {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[] {
                uploadDataSink
        }, this, ByteArrayUploadProvider.changeQuickRedirect, false, 137260);
        if (proxyResult.isSupported){
            return;
        }

        this.offset = 0;
        uploadDataSink.onRewindSucceeded();
    }
}
