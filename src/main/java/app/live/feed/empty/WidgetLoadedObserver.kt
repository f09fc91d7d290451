/*
 * Observer on the widget's data center that acts on the cmd_widget_loaded key. Unless PatchProxy
 * handles the call, it checks two things: there is no current episode or its id differs from
 * FloatWindowHelper.lastShownTime, and the viewer has episode access. If both hold, it shows a
 * resume_play tip whose text depends on widget.playMode and schedules ResumeTipConsumer after five
 * seconds. If not, it resets lastShownTime to -1. In every case with the matching key, it then
 * removes widget.dataObserver from the data center.
 */
package app.live.feed.empty

import android.text.TextUtils
import app.lifecycle.Observer2
import app.common.util.ScreenUtils2
import app.common.util.episode
import app.core.ServiceLocator
import app.live.vsplayer.util.BoldSpanBuilder
import app.live.vsplayer.util.EpisodeAccess
import app.vs.floatwindow.FloatWindowHelper
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.element.VideoPlayerWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class WidgetLoadedObserver<T>(val widget: VideoPlayerWidget) : Observer2<T> {
    override fun onChanged(data: T?) {
        val kvData = data as KVData?
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 49050).isSupported){
            return
        }
        // Other keys, including a null KVData, return early and skip the removeObserver call at
        // the end.
        if (kvData?.key != "cmd_widget_loaded"){
            return
        }
        // Both checks go through VideoPlayerWidget's redirect. If either reports supported, the
        // tip logic is skipped, but widget.dataObserver is still removed.
        if (!PatchProxy.proxy(arrayOf<Any>(widget), null, VideoPlayerWidget.changeQuickRedirect, true, 49086).isSupported){
            if (!PatchProxy.proxy(arrayOf<Any>(), widget, VideoPlayerWidget.changeQuickRedirect, false, 49071).isSupported){
                var lastShown: Long=FloatWindowHelper.lastShownTime
                var episodeData: Episode?=widget.dataCenter?.let(::episode)
                // Example: lastShownTime 42 and episode id 42 skip the tip and set lastShownTime
                // to -1, so the next load passes this check. A null episode passes the id test,
                // and only the access check remains.
                if ((episodeData==null|| lastShown!=episodeData.id)&& EpisodeAccess.hasCurrentEpisodeAccess(widget.dataCenter)){
                    val tipService=ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(widget.dataCenter)
                    // Mode 3, and mode 2 with an empty episodeTag, show the custom highlight
                    // string. Mode 2 with a tag shows text built by BoldSpanBuilder from the tag
                    // and the play-start highlight string. Mode 1 shows the play-from-history
                    // string. Other modes show nothing.
                    when (widget.playMode) {
                        3->{
                            if (tipService!=null){
                                // Any resume_play tip already showing is hidden before the new
                                // text goes up.
                                tipService.hideTip("resume_play")
                            }
                            if (tipService!=null){
                                tipService.showTipText("resume_play",ScreenUtils2.getString(R.string.garvinia_vs_custom_highlight_tip))
                            }
                        }

                        2->{
                            if (tipService!=null){
                                tipService.hideTip("resume_play")
                            }
                            if (TextUtils.isEmpty(widget.episodeTag)){
                                if (tipService!=null){
                                    tipService.showTipText("resume_play",ScreenUtils2.getString(R.string.garvinia_vs_custom_highlight_tip))
                                }
                            } else if (tipService!=null){
                                val styledText = BoldSpanBuilder.buildStyledText(widget.episodeTag,
                                        ScreenUtils2.getString(R.string.garvinia_vs_play_start_highlight))
                                tipService.showTipText("resume_play",styledText)
                            }
                        }

                        1->{
                            if (tipService!=null){
                                tipService.hideTip("resume_play")
                            }
                            if (tipService!=null){
                                tipService.showTipText("resume_play",ScreenUtils2.getString(R.string.garvinia_vs_play_from_history))
                            }
                        }

                    }
                    // Hide the resume tip again after five seconds
                    if (widget.playMode!= 0){
                        // Every mode except 0 schedules the timer, including modes that showed no
                        // tip. The timer waits on the io scheduler, ResumeTipConsumer runs on the
                        // main thread, and the subscription is kept in widget.tipDisposable.
                        widget.tipDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ResumeTipConsumer<Long>(widget))
                    }
                } else {
                    FloatWindowHelper.lastShownTime = -1L
                }
            }
        }
        widget.dataCenter.removeObserver(widget.dataObserver)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
