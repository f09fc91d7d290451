/*
 * Appends each bitmap emitted by an Rx stream to the digg widget's customBitmaps list, in arrival
 * order.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import com.bytedance.android.livesdk.chatroom.vs.widget.VSDiggWidget
import io.reactivex.functions.Consumer

class DiggBitmapCollector(private val diggWidget: VSDiggWidget) : Consumer<Bitmap> {
    override fun accept(btp: Bitmap) {
        diggWidget.customBitmaps.add(btp)
    }
}
