/*
 * Supplies the default bubble background: it loads a drawable from resources, writes the
 * horizontal and vertical padding into the shared refs, then passes the drawable to the callback.
 */
package app.live.broadcast.toolbar

import android.graphics.drawable.Drawable
import com.bytedance.android.live.room.R
import com.bytedance.common.utility.UIUtils
import kotlin.jvm.internal.Ref

internal class BubbleDefaultBackground(
    val popup: ToolbarBubble,
    val paddingH: Ref.IntRef,
    val paddingV: Ref.IntRef,
    val callback: (Drawable) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val defaultBg: Drawable = popup.context.getResources().getDrawable(R.drawable.garvinia_bg_new_gift_tip)
        this.paddingH.element = UIUtils.dip2Px(popup.context, 14.5f).toInt()
        this.paddingV.element = UIUtils.dip2Px(popup.context, 6.5f).toInt()
        // The padding is written before the callback runs, so a callback that reads the same refs
        // sees the 14.5dp and 6.5dp values in pixels.
        this.callback(defaultBg)
    }
}
