package app.beldato;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the Robust patch redirect field.
 */
public class PatchStub {
    /**
     * Kept as the patch hook so a patch can redirect calls here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
