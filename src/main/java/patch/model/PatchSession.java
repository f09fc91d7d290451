package patch.model;

import org.json.JSONObject;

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

    /**
     * Reads the diff's options from its extra info: "delete_old_pkg_signature" (the patcher's step
     * of that name) marks the data done, so the old package's signing block is stripped before
     * patching; no extra info or no such option leaves it as it is.
     */
    public void parse(JSONObject extraInfo) {
        if (extraInfo != null && data != null && extraInfo.optBoolean("delete_old_pkg_signature", false)) {
            data.done = true;
        }
    }
}
