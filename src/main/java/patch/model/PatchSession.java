package patch.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashSet;

public class PatchSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PatchData data;

    /**
     * Holds the given data by reference; a null argument is kept as is.
     */
    public PatchSession(final PatchData data) {
        // the set is created but not kept
        new HashSet<>();
        this.data = data;
    }
}
