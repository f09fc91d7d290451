package applier.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import patch.apply.PatchApplier;
import patch.diff.error.PatchErrorCodeException;
import patch.diff.error.PatchException;

/**
 * The patch algorithms by the diff file's algorithm type (0x10000 = "WP0000"): DiffPatcher.run
 * asks it for the one that writes the new package. The binary diff engine is not part of this
 * app, so no algorithm is registered unless one is added; asking for a missing one fails the
 * patch with code 1004 (patch failed), and the update then goes without the diff.
 */
public class ApplierRegistry {
    private final Map<Integer, PatchApplier> appliers = new ConcurrentHashMap<>();

    public void register(int algorithm, PatchApplier applier) {
        if (applier != null) {
            appliers.put(algorithm, applier);
        }
    }

    public PatchApplier get(int algorithm) {
        PatchApplier applier = appliers.get(algorithm);
        if (applier == null) {
            throw new PatchErrorCodeException(PatchException.ERROR_CODE_PATCH_FAILED,
                    "no patch algorithm registered for type " + algorithm);
        }
        return applier;
    }
}
