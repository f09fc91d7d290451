/*
 * Lists popup gravity choices, bottom or other, plus a Robust redirect slot.
 */
package app.hybrid.model2

import com.meituan.robust.ChangeQuickRedirect

enum class PopupGraType {
    BOTTOM, OTHER;
    companion object{
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
