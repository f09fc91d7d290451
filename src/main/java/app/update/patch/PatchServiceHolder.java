/*
 * Holds a single PatchApplier for the process, created at class initialisation.
 */
package app.update.patch;

public class PatchServiceHolder {
    public static final PatchExecutor instance = new PatchApplier();
}
