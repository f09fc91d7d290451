package app.live.vs.toolbar

import android.graphics.Bitmap
import app.event.value.Option
import app.event.value.getOrNull
import com.bytedance.android.livesdk.chatroom.vs.toolbar.widget.VSPortraitVideoBottomToolbarWidget
import io.reactivex.functions.Consumer

/**
 * An empty OptionalValue passes null to setToolbarBackground; a value that is not a Bitmap fails
 * the cast.
 */
class BlurBitmapConsumer(private val widget: VSPortraitVideoBottomToolbarWidget) : Consumer<Any> {
    override fun accept(option: Any) {
        widget.setToolbarBackground((option as Option<*>).getOrNull() as Bitmap?)
    }

}
