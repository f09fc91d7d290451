/*
 * Mutable holder for patch bytes and a done flag that starts false.
 */
package patch.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] bytes;
    public boolean done = false;
}
