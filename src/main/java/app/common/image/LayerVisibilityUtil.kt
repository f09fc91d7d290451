package app.common.image

import com.meituan.robust.ChangeQuickRedirect

object LayerVisibilityUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
