package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * Finds the activity behind a context, unwrapping ContextWrappers (such as ContextThemeWrapper);
 * null when the context belongs to no activity (e.g. the application).
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static ComponentActivity toComponentActivity(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof ComponentActivity ? (ComponentActivity) activity : null;
    }

    public static LifecycleOwner getLifecycleOwner(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
    }

    /** Finishes the activity of the context, if it has one that is not finishing already. */
    public static void dismiss(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
