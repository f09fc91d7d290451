/*
 * Shows a second Drawee controller in the widget's bottomAtmosphereView once the first controller
 * reports its final image, so the two images appear one after the other.
 */
package app.digg.subscriber

import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.interactivity.like.DiggWidget

class ControllerFinalImageListener(
    private val parent: ImagePairConsumer,
    private val controller: AbstractDraweeController<Any, Any>
) : BaseControllerListener<Any>() {
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        // The view is reached through the owning ImagePairConsumer's state, and the controller
        // installed is the one passed in, not the one that fired this callback.
        parent.state.widget.bottomAtmosphereView.controller = controller
    }
}
