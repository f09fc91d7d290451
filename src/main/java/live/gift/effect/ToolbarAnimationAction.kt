/*
 * Gives a toolbar item the gift button as its model, stops it, and when animated sets its duration
 * to the configured show delay divided by the button's millisPerSecond.
 */
package live.gift.effect

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.live.broadcast.toolbar.ToolbarItem

internal class ToolbarAnimationAction(
    val animator: GiftToolbarButton,
    val animated: Boolean
) : (ToolbarItem) -> Unit {
    override fun invoke(item: ToolbarItem) {
        item.setModel(animator)
        item.stop()
        if (animated) {
            // When animated is false, this call is skipped and the item keeps whatever duration it
            // already had.
            item.setDuration(
                LiveConfigSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG.value.giftGuideFollowShowDelay / animator.millisPerSecond)
        }
    }
}
