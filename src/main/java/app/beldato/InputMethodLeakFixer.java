/*
 * On every activity destroy, reflectively reads the named fields of the InputMethodManager and
 * sets to null each one that holds a View whose context is the destroyed activity. The field names
 * come in through the constructor, for example the lists in InputMethodFields. Each field is
 * handled on its own, and any failure is printed and skipped.
 */
package app.beldato;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.lifecycle.ActivityLifecycleAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.List;

public final class InputMethodLeakFixer extends ActivityLifecycleAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<String> fieldNames;

    public InputMethodLeakFixer(List<String> list) {
        this.fieldNames = list;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 142763).isSupported) {
            return;
        }
        List<String> fieldNames = this.fieldNames;
        // Two patch hooks can take over first. A null activity or a null name list ends the call
        // without changes.
        if (!PatchProxy.proxy(new Object[]{activity, fieldNames}, null, InputMethodFields.changeQuickRedirect, true, 142764).isSupported
                && !PatchProxy.proxy(new Object[]{activity, fieldNames}, null, InputMethodFields.changeQuickRedirect, true, 142766).isSupported
                && activity != null && fieldNames != null) {
            InputMethodManager inputMethodManager;
            try {
                // A failed lookup is treated like an absent manager, and nothing is cleared.
                inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService("input_method");
            } catch (Throwable th) {
                th.printStackTrace();
                inputMethodManager = null;
            }
            if (inputMethodManager != null) {
                // clear views of the destroyed activity still held by the input method manager
                for (String fieldName : fieldNames) {
                    try {
                        // Only fields declared on the manager's runtime class are found. A name
                        // that is not there throws, and the catch below absorbs it.
                        Field declaredField = inputMethodManager.getClass().getDeclaredField(fieldName);
                        if (declaredField == null) {
                            continue;
                        }
                        if (!declaredField.isAccessible()) {
                            // Opened for reflective access so the field can be read and written.
                            declaredField.setAccessible(true);
                        }
                        Object obj = declaredField.get(inputMethodManager);
                        // Identity comparison of contexts, so views that belong to other
                        // activities stay in place.
                        if (obj != null && obj instanceof View && ((View) obj).getContext() == activity) {
                            declaredField.set(inputMethodManager, null);
                        }
                    } catch (Throwable th) {
                        // The catch sits inside the loop, so one bad field does not stop the
                        // remaining names from being processed.
                        th.printStackTrace();
                    }
                }
            }
        }
    }
}
