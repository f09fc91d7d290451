/*
 * Carries only the static redirect that LegacyConverterRegistry checks before adding its entrance
 * decoder.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

public final class ConverterRegistryStubB {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }
}
