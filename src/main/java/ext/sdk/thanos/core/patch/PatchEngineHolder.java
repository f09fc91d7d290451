package ext.sdk.thanos.core.patch;

import app.update.patch.PatchApplier;
import app.update.patch.PatchExecutor;

/** The engine that applies the diff of an incremental hot-update package. */
public final class PatchEngineHolder {
    public static volatile PatchExecutor engine = new PatchApplier();

    private PatchEngineHolder() {
    }
}
