/*
 * Growable char buffer that collects appended strings and returns them as one String. append grows
 * the backing array when needed, and toString copies out only the first count chars. Each method
 * first passes its call to the patch proxy and, if the proxy reports it as supported, returns that
 * result instead of running the body.
 */
package app.net.url;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TextBuffer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public char[] buffer;

    /**
     * Size is the starting capacity. Zero is allowed, and the array then grows on the first
     * non-empty append.
     */
    public TextBuffer(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        }
        this.buffer = new char[size];
    }

    public void append(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 90372).isSupported) {
            return;
        }
        if (s == null) {
            // A null argument is appended as the four characters of "null", so count rises by 4.
            s = "null";
        }
        int l = s.length();
        int newlen = this.count + l;
        // grow to at least double the capacity unless a patch handles it
        if (newlen > this.buffer.length && !PatchProxy.proxy(new Object[]{new Integer(newlen)}, this, changeQuickRedirect, false, 90382).isSupported) {
            // Example: capacity 4 holding 3 chars, appending "abc" gives newlen 6, so the new
            // array has max(8, 6) = 8 slots and the 3 existing chars are copied over.
            char[] expanded = new char[Math.max(this.buffer.length << 1, newlen)];
            System.arraycopy(this.buffer, 0, expanded, 0, this.count);
            this.buffer = expanded;
        }
        s.getChars(0, l, this.buffer, this.count);
        this.count = newlen;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90379);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return new String(this.buffer, 0, this.count);
    }
}
