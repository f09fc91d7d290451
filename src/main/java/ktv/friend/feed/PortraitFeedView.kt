/*
 * Frame layout that inflates the portrait feed layout into itself when it is constructed.
 */
package ktv.friend.feed

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.AppHolder
import app.logging.LogUtils
import com.bytedance.android.livesdk.ktvimpl.R

/**
 * Feed 流竖屏状态视图
 */
class PortraitFeedView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr) {

    init {
        try {
            // If the view's own context cannot resolve the layout, inflation is retried with the
            // application context. The resulting exception is then logged rather than rethrown, so
            // construction still succeeds.
            inflate(context, R.layout.garvinia_view_friend_ktv_portrait, this)
        } catch (e: Resources.NotFoundException) {
            // Fallback to application context if resource not found
            inflate(AppHolder.application, R.layout.garvinia_view_friend_ktv_portrait, this)
            LogUtils.errorThrowable("MimeTorFeedPortraitView", e)
        }
    }
}
