/*
 * Holds only a static changeQuickRedirect slot for hot patching, with no methods or instance
 * state.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class ConverterMapHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }
}
