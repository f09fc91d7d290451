/*
 * Contract for building a new file from an old file plus parsed diff information.
 */
package patch.apply;

import patch.DiffFile;

import java.io.File;

public interface PatchApplier {
    void apply(final File oldFile, final DiffFile diffInfo, final File newFile);
}
