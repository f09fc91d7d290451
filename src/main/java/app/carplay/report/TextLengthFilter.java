/*
 * Caps an EditText's content at maxLength chars. On each edit it computes how much room is left
 * once the replaced range is removed. It accepts the insertion whole or trims it, without leaving
 * half of a surrogate pair. When nothing more fits it rejects the insertion and notifies the
 * listener.
 */
package app.carplay.report;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * EditText输入文字长度过滤器
 */
public class TextLengthFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int maxLength;
    public final LimitListener listener;

    public interface LimitListener {
        void onLimitReached();
    }

    public TextLengthFilter(int maxLength, LimitListener listener) {
        this.maxLength = maxLength;
        // listener is called without a null check, so it must be non-null.
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, start, end, dest, dstart, dend}, this, changeQuickRedirect, false, 130366);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // Room left after removing the replaced range. For example, with max 10, an 8-char field
        // and 1 char selected, keep = 10 - (8 - 1) = 3.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            listener.onLimitReached();

            return "";
        } else if (keep >= end - start) {
            return null;
        } else {

            // Keeps only the first keep chars. If the last kept char is a high surrogate, it is
            // dropped too so the emoji is not split; if that leaves nothing, the edit is rejected.
            // A partial insert does not call the listener.
            int index = keep + start;
            if (Character.isHighSurrogate(source.charAt(index - 1))) {
                index--;
                if (index == start) {
                    listener.onLimitReached();
                    return "";
                }
            }

            return source.subSequence(start, index);
        }
    }
}
