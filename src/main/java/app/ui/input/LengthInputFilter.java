/*
 * Input filter that caps the text length at maxLength characters and shows the given message as a
 * toast whenever input is rejected or shortened. It follows the InputFilter rules: null keeps the
 * input, an empty string drops it, and a shorter sequence replaces it.
 */
package app.ui.input;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ToastUtils;

@SuppressLint("StringFormatInvalid")
public class LengthInputFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int maxLength;
    public final String message;

    public LengthInputFilter(int maxLength, String message) {
        this.maxLength = maxLength;
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest,
                new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 41283);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // Length the text would have without the range being replaced, so replacing text only
        // counts what stays.
        int nowLength = dest.length() - (dend - dstart);
        int remain = maxLength - nowLength;
        if (remain <= 0) {
            // Deletions arrive with an empty source, so they are dropped without a toast even when
            // the text is full.
            if (!TextUtils.isEmpty(source)) {
                ToastUtils.showToast(message);
            }
            return "";
        } else if (remain >= end - start) {
            return null;
        } else {
            // For example, maxLength 10, dest length 8, nothing replaced and 5 new characters:
            // remain is 2, so source characters start to start+2 are kept.
            int sourceEnd = remain + start;
            // do not cut a surrogate pair in half
            if (Character.isHighSurrogate(source.charAt(sourceEnd - 1)) && --sourceEnd == start) {
                ToastUtils.showToast(message);
                return "";
            }
            ToastUtils.showToast(message);
            return source.subSequence(start, sourceEnd);
        }
    }
}
