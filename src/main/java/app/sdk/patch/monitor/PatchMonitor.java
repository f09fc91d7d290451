package app.sdk.patch.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The diff patch's monitor, set up once per process (PatchApplier configures the SDK monitor under
 * this object's lock and then sets initialized). The monitor's configuration and report addresses
 * are the ones this build configures: none.
 */
public final class PatchMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The app id under which the diff patch's events are reported (PatchApplier's set-up). */
    public static final String APP_ID = "YOUR_AID";

    public static final List<String> configUrls = new ArrayList<>();
    public static final List<String> reportUrls = new ArrayList<>();

    private static final PatchMonitor INSTANCE = new PatchMonitor();

    public boolean initialized;

    private PatchMonitor() {
    }

    public static PatchMonitor getInstance() {
        return INSTANCE;
    }
}
