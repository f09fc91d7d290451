// Replaces the view-binding library's helpers for generated bindings (butterknife.internal.Utils):
// find a view by id and cast it, failing for a required view that is missing.
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) return view;
        // Unlike the library, which names the missing view by its resource entry name, this stub
        // puts the decimal id in the message.
        String name = source.isInEditMode() ? "<unavailable while editing>" : String.valueOf(id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        return view == null ? null : castView(view, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
        }
    }
}
