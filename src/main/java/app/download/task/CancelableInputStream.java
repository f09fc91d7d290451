/*
 * Wraps an InputStream together with the network Call that produced it, so that closing the stream
 * also cancels the call. Every method first offers itself to PatchProxy and returns the patched
 * result when isSupported is true; otherwise it forwards to the wrapped stream. When stream is
 * null, the inherited InputStream behaviour is used, so the object acts as an empty stream with no
 * mark support.
 */
package app.download.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;

/**
 * 可销毁的输入流
 */
public class CancelableInputStream extends InputStream {

    /**
     * Passed to PatchProxy on each call; shared by all instances because it is static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable, so it may be swapped or nulled after construction; every method checks
     * it for null on each call.
     */
    public InputStream stream;

    /**
     * Cancelled by close(); may be null, in which case close() only closes the stream.
     */
    public Call call;

    public CancelableInputStream(InputStream inputStream, Call call) {
        stream = inputStream;
        this.call = call;
    }

    @Override
    public int available() throws IOException {
        // Patched path returns the patch's value; otherwise with no stream the inherited
        // available() yields 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 102711);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (stream != null) {
            return stream.available();
        }
        return super.available();
    }

    @Override
    public void close() throws IOException {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 102714).isSupported) {
            return;
        }
        // The stream is closed before the call is cancelled; a throw from stream.close() is caught
        // here, so call.cancel() is then skipped.
        try {
            if (stream != null) {
                stream.close();
            }
            if (call != null) {
                call.cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs even after an exception, since the catch above swallows every Throwable.
        super.close();
    }

    @Override
    public synchronized void mark(int readLimit) {
        if (PatchProxy.proxy(new Object[]{readLimit}, this, changeQuickRedirect, false, 102710).isSupported) {
            return;
        }
        if (stream != null) {
            stream.mark(readLimit);
        } else {
            super.mark(readLimit);
        }
    }

    @Override
    public boolean markSupported() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 102708);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (stream != null) {
            return stream.markSupported();
        }
        return super.markSupported();
    }

    @Override
    public int read(byte[] b) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b}, this, changeQuickRedirect, false, 102707);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // With no stream, super.read(b) goes through read(b, 0, b.length) to read(), which returns
        // -1; for an 8-byte buffer the result is -1, for an empty buffer 0.
        if (stream != null) {
            return stream.read(b);
        }
        return super.read(b);
    }

    @Override
    public synchronized void reset() throws IOException {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 102712).isSupported) {
            return;
        }
        if (stream != null) {
            stream.reset();
        } else {
            // The inherited reset() throws IOException because mark/reset is unsupported there.
            super.reset();
        }
    }

    @Override
    public long skip(long byteCount) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{byteCount}, this, changeQuickRedirect, false, 102713);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        if (stream != null) {
            return stream.skip(byteCount);
        }
        // The inherited skip reads through read(byte[], int, int), which gets -1 at once, so it
        // returns 0.
        return super.skip(byteCount);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{buffer, byteOffset, byteCount}, this, changeQuickRedirect, false, 102706);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (stream != null) {
            return stream.read(buffer, byteOffset, byteCount);
        }
        return super.read(buffer, byteOffset, byteCount);
    }

    @Override
    public int read() throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 102709);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (stream != null) {
            return stream.read();
        }
        // No stream means end of input.
        return -1;
    }
}
