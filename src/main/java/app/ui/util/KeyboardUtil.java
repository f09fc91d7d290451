/*
 * Shows or hides the soft keyboard for an EditText through the system input method service, after
 * a patch hook and a log line on each call.
 */
package app.ui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.live.keyboard.KeyboardLog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyboardUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KeyboardUtil() {
    }

    /**
     * Flag 1 asks the input method for an implicit show.
     */
    public static void showSoftKeyboard(Context context, EditText et) {
        if(PatchProxy.proxy(new Object[]{context, et}, (Object)null, changeQuickRedirect, true, 85734).isSupported) {
            return;
        }

        KeyboardLog.logInfo("KeyBoardUtil.showSoftKeyBoard");
        // The log line is written even when context is null; a null context then returns without
        // contacting the input method service.
        if(context == null) {
            return;
        }

        ((InputMethodManager)context.getSystemService("input_method")).showSoftInput(et, 1);
    }

    public static void hideSoftKeyboard(Context context, EditText et) {
        if(PatchProxy.proxy(new Object[]{context, et}, (Object)null, changeQuickRedirect, true, 85736).isSupported) {
            return;
        }

        KeyboardLog.logInfo("KeyBoardUtil.hideSoftKeyBoard");
        if(context == null) {
            return;
        }

        // Hiding needs the EditText's window token, so a null view does nothing. Flag 0 hides
        // without the implicit-only condition.
        if(et != null) {
            ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }
}
