/*
 * Always contributes the gift consumer toast button, and registers its single ConsumeLimitBehavior
 * with the toolbar manager in prepare.
 */
package app.live.toolbar.items

import app.common.util.CoroutineUtils
import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.toolbar.ConsumeLimitBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

class GiftToastItem(env: LoaderEnv) : ToolbarItemBase(env) {

    /**
     * Created once per item, so repeated prepare calls register the same instance.
     */
    val toastItem: ConsumeLimitBehavior = ConsumeLimitBehavior()

    override fun prepare() {
        ToolbarManager2.getInstance().register(ToolbarButton.GIFT_CONSUMER_TOAST, toastItem)
    }

    override fun loadData(): List<DebugNamed> {
        // Returns the same single button whatever the room state.
        return CoroutineUtils.listOf(ToolbarButton.GIFT_CONSUMER_TOAST)
    }
}
