/*
 * Fresco controller listener that shows the widget's PK animation container as soon as the final
 * image is set, then hides it after four seconds.
 */
package app.live.fans.widget

import android.graphics.drawable.Animatable
import android.view.View
import com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.controller.BaseControllerListener
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class FansRankAutoHideListener(private val widget: FansRankListAnimationWidget) : BaseControllerListener<Any>() {
    override fun onFinalImageSet(id: String?, imageInfo: Any?, result: Animatable?) {
        UIUtils.setViewVisibility(widget.mPkAnimContainer, View.VISIBLE)
        // The timer is tied to the widget's autoDispose, so the hide step is dropped if the widget
        // is torn down first.
        Observable.timer(4000, TimeUnit.MILLISECONDS).`as`(widget.autoDispose()).subscribe(object :
            Consumer<Long> {
            override fun accept(t: Long?) {
                UIUtils.setViewVisibility(widget.mPkAnimContainer, View.INVISIBLE)
                widget.mPkAnim.clearAnimation()
            }

        })
    }


}
