/*
 * Consumer that ignores the emitted Int, including null, and calls hideGuide on the drawer guide
 * widget for each item.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VSDrawerGuideWidget
import io.reactivex.functions.Consumer

class DrawerGuideHideConsumer(private val drawerGuideWidget: VSDrawerGuideWidget) : Consumer<Int> {
    override fun accept(it: Int?) {
        drawerGuideWidget.hideGuide()
    }
}
