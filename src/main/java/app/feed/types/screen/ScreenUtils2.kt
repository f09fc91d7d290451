package app.feed.types.screen

import com.bytedance.common.utility.UIUtils
import com.ss.android.common.applog.GlobalContext

/**
 * Screen size of the app's display.
 */
object ScreenUtils2 {
    @JvmStatic
    fun getScreenWidth(): Int = UIUtils.getScreenWidth(GlobalContext.getContext())
}
