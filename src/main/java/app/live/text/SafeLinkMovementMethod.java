/*
 * Link movement method that passes touch events to the standard link handling. It catches
 * index-out-of-bounds errors thrown there, logs the message, and reports the event as not
 * consumed. getInstance returns a lazily created shared instance.
 */
package app.live.text;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import app.logging.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SafeLinkMovementMethod extends LinkMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SafeLinkMovementMethod instance;

    public static SafeLinkMovementMethod getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68638);
        if (proxy.isSupported) {
            return (SafeLinkMovementMethod) proxy.result;
        }
        // The instance is created on the first call and reused afterwards, so later callers get
        // the same object.
        if (instance == null) {
            instance = new SafeLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // A handled patch proxy result is unboxed and returned in place of the link handling.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 68637);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.error("SafeLinkMovementMethod", e.getMessage());
            // Returning false tells the text view the touch was not consumed.
            return false;
        }
    }
}
