package live.base.robust;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the Robust patch redirect field.
 */
public class PatchHost {
    /**
     * Static field through which a Robust patch can redirect calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
