/*
 * A marker interface with no methods, implemented by PatchApplier.
 */
package app.update.patch;

public interface PatchExecutor {
}
