/*
 * Shows and hides the soft keyboard for an EditText through the InputMethodManager taken from
 * ScreenUtils2's context. Showing is delayed by 100 ms and requests focus first. Hiding tries the
 * window-token route, and falls back to a toggle only when a reflective height check says the
 * keyboard is still on screen.
 */
package app.common.util;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util.ReflectUtils;

public class KeyboardUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showKeyboard(final EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 9330).isSupported || editText == null) {
            return;
        }
        // The delay gives the view time to take focus and attach before the input method is asked
        // to show. A null editText has already returned above.
        editText.postDelayed(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 9332).isSupported) {
                    return;
                }
                editText.requestFocus();
                InputMethodManager iMM = (InputMethodManager) ScreenUtils2.getContext().getSystemService("input_method");
                if (iMM != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    iMM.showSoftInput(editText, 1);
                }
            }
        }, 100);
    }

    public static void hideKeyboard(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 9333).isSupported) {
            return;
        }
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ScreenUtils2.getContext().getSystemService("input_method");
        // hideSoftInputFromWindow returns false when it hid nothing. Only then, and only if the
        // keyboard height is positive, does toggleSoftInput run, with hide flag 2,
        // HIDE_NOT_ALWAYS.
        if (imm != null && !imm.hideSoftInputFromWindow(editText.getWindowToken(), 0) && isKeyboardOpen(imm)) {
            imm.toggleSoftInput(0, 2);
        }
    }

    // Reads the hidden input method window height via reflection
    private static boolean isKeyboardOpen(InputMethodManager imm) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{imm}, null, changeQuickRedirect, true, 9334);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        Integer result = (Integer) ReflectUtils.invokeNoArgMethod(imm, "getInputMethodWindowVisibleHeight");
        // A null reflective result counts as closed, as does a height of 0 or less.
        return result != null && result.intValue() > 0;
    }
}
