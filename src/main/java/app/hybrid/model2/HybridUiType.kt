/*
 * Lists the two ways a hybrid page appears, fullscreen or popup, plus a Robust redirect slot.
 */
package app.hybrid.model2

import com.meituan.robust.ChangeQuickRedirect

enum class HybridUiType {
    FULLSCREEN, POPUP;
    companion object{
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
