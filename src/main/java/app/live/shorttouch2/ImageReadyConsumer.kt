/*
 * Handles the card's timeout: when the timer emits, it marks the component destroyed, so later
 * ComponentBinder callbacks are ignored, and replaces the container content with static avatars.
 */
package app.live.shorttouch2

import app.live.overlay.AvatarStackView
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class ImageReadyConsumer<T>(
        private val component: ShortTouchComponent,
        private val containerHolder: Ref.ObjectRef<AvatarStackView?>
) : Consumer<String> {
    override fun accept(value: String)  {
        component.destroyed = true
        containerHolder.element?.removeAllViews()
        containerHolder.element?.bindAvatars(
            component.info.shortTouchInfo.imgUrl, component.info.shortTouchInfo.imgLayers
        )
    }
}
