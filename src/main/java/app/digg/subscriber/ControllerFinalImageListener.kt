package app.digg.subscriber

import android.graphics.drawable.Animatable
import com.bytedance.android.livesdk.interactivity.like.DiggWidget

/**
 * Switches the bottom atmosphere view to the ripple controller once the background controller
 * reports its final image.
 */
class ControllerFinalImageListener(
    private val parent: ImagePairConsumer,
    private val controller: g.j.f.c.a<Any, Any>
) : g.j.f.c.d<Any>() {
    override fun e(id: String, imageInfo: Any?, animatable: Animatable?) {
        DiggWidget.getBottomAtmosphereView(parent.state.widget).controller = controller
    }
}
