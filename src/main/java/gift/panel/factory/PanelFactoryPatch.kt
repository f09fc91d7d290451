/*
 * Declares a class whose only content is a patch redirect field.
 */
package gift.panel.factory

import com.meituan.robust.ChangeQuickRedirect

class PanelFactoryPatch {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
