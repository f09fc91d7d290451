package app.appnav.leak;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.common.utility.Logger;

import app.lifecycle.ActivityLifecycleAdapter;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The InputMethodManager leak fix: when an activity is destroyed, each of the given
 * InputMethodManager fields that still holds a view of that activity is cleared, so the manager
 * no longer keeps the activity alive. Fields the manager lacks are skipped.
 */
public class ImmLeakCallbacks extends ActivityLifecycleAdapter {
    private final List<String> fixedFields;

    public ImmLeakCallbacks(List<String> fixedFields) {
        this.fixedFields = fixedFields;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || fixedFields == null) {
            return;
        }
        for (String name : fixedFields) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View && activityOf(((View) value).getContext()) == activity) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                Logger.d("IMMLeaks", "skip field " + name + ": " + t);
            }
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
