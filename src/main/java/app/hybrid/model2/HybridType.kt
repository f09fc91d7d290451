/*
 * Lists the hybrid page kinds COMMON, H5 and Lynx, plus a Robust redirect slot.
 */
package app.hybrid.model2

import com.meituan.robust.ChangeQuickRedirect

enum class HybridType {
    COMMON, H5,Lynx;
    companion object{
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
