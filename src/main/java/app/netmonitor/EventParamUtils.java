package app.netmonitor;

import java.util.List;
import java.util.function.Supplier;

/** The net monitor's event settings: the supplier of the URLs it does not report (set at the live SDK's init). */
public final class EventParamUtils {
    public static Supplier<List<String>> blackListSupplier;

    private EventParamUtils() {
    }
}
