/*
 * Carries only the static redirect that ConverterRegistry checks before adding its feed tab
 * decoders.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class ConverterRegistryStub {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }
}
