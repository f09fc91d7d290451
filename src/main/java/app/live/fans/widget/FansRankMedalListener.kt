/*
 * Fresco controller listener that runs once the final image is set. It shows the PK animation
 * container, loads the award message's grade medal level image into the level view, and hides the
 * container again four seconds later.
 */
package app.live.fans.widget

import android.graphics.drawable.Animatable
import android.view.View
import app.common.image.ImageLoader
import com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget
import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.controller.BaseControllerListener
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class FansRankMedalListener(private val widget: FansRankListAnimationWidget,private val message: RankListAwardMessage?) : BaseControllerListener<Any>() {
    override fun onFinalImageSet(id: String?, imageInfo: Any?, result: Animatable?) {
        UIUtils.setViewVisibility(widget.mPkAnimContainer, View.VISIBLE)
        // A null message or medal passes a null image to the loader.
        ImageLoader.showModelHS(widget.mPKLevel, message?.gradeMedal?.levelImage)
        Observable.timer(4000, TimeUnit.MILLISECONDS).`as`(widget.autoDispose()).subscribe(object :
            Consumer<Long> {
            override fun accept(t: Long?) {
                UIUtils.setViewVisibility(widget.mPkAnimContainer, View.INVISIBLE)
                // The ?. calls skip a null animation view or level view. The container is hidden
                // whatever happens.
                widget.mPkAnim?.clearAnimation()
                widget.mPKLevel?.clearAnimation()
            }
        })
    }


}
