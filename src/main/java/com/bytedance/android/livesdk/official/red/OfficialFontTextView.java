/*
 * Live text view whose attach and detach only call the base class, plus a setter that the
 * lucky-box banner uses for its countdown and description text.
 */
package com.bytedance.android.livesdk.official.red;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bytedance.android.live.core.widget.LiveTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;

public class OfficialFontTextView extends LiveTextView {
    /**
     * When PatchProxy.proxy reports isSupported for a method, that method returns at once and its
     * own body is skipped.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    public OfficialFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82023).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82027).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }


    public void setTextWithNumber(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 82025).isSupported) {
            return;
        }
        // Null or empty text is ignored, so the view keeps whatever it showed before.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // If setText throws, the same text is set once more and the error is logged; a failure on
        // that second call is not caught here.
        try {
            setText(text);
        } catch (Throwable t) {
            setText(text);
            LogUtils.errorThrowable("OfficialFontTextView", t);
        }
    }
}
