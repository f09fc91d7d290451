/*
 * Holds only the static patch redirect field; it has no logic.
 */
package live.preload.interaction

import com.meituan.robust.ChangeQuickRedirect

object InteractionPatchHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
}
