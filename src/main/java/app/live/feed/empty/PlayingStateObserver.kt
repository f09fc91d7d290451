package app.live.feed.empty

import androidx.lifecycle.Observer
import app.common.util.ConfirmClickListener
import app.live.castscreen.CastScreenViewModel
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Decides whether to keep or hide loading when the playing value changes.
 */
class PlayingStateObserver<T>(val loadingWidget: VSLiveLoadingWidget) : Observer<T> {
    override fun onChanged(playing: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(playing), this, changeQuickRedirect, false, 48821).isSupported){
            return
        }
        if ((playing as Boolean?)==true){
            val castScreen = CastScreenViewModel.getForDataCenter(loadingWidget.dataCenter)
            val castScreenMode = castScreen?.getCastScreenMode2()
            // A missing view model, missing mode or cast mode off all count as not casting; while
            // casting, loading is hidden.
            if (castScreen==null||castScreenMode==null||!(castScreenMode.value as Boolean)){
                val client = VSLiveLoadingWidget.playerClient(loadingWidget)
                // A missing client or event hub gives null, which counts as not playing.
                val isPlaying = client?.eventHub?.playing?.value as Boolean?
                // Keep the loading view only while nothing is playing yet
                if (isPlaying!=true&&(loadingWidget.holder.state.flag.value as Boolean?)!=true){
                    VSLiveLoadingWidget.showPendingLoading(loadingWidget)
                    return
                }
                ConfirmClickListener.hide(VSLiveLoadingWidget.loadingView(loadingWidget))
                return
            }
        }
        // Reached when the value is not true or cast mode is on.
        ConfirmClickListener.hide(VSLiveLoadingWidget.loadingView(loadingWidget))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
