/*
 * Observer of a playing flag that decides whether the VSLiveLoadingWidget's loading view stays up.
 * A true value while cast-screen mode is off either starts the loading timeout or hides the view,
 * depending on the player and the room. Every other path hides the loading view.
 */
package app.live.feed.empty

import androidx.lifecycle.Observer
import app.common.util.setVisibilityGone
import app.live.castscreen.CastScreenViewModel
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayingStateObserver<T>(val loadingWidget: VSLiveLoadingWidget) : Observer<T> {
    override fun onChanged(playing: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(playing), this, changeQuickRedirect, false, 48821).isSupported){
            return
        }
        // A null or false value falls through to the final hide.
        if ((playing as Boolean?)==true){
            val castScreen = CastScreenViewModel.getForDataCenter(loadingWidget.dataCenter)
            val castScreenMode = castScreen?.castScreenMode
            // A missing cast-screen view model or mode counts as not casting. With casting on,
            // control drops to the final hide.
            if (castScreen==null||castScreenMode==null||(castScreenMode.value as Boolean?)!=true){
                val client = loadingWidget.getPlayerClient()
                val isPlaying = client?.getEventHub()?.playing?.value as Boolean?
                // Keep the loading view only while nothing is playing yet
                if (isPlaying!=true&&(loadingWidget.session.roomState.readyToPlay.value as Boolean?)!=true){
                    // The timeout starts only when the player's event hub does not report playing
                    // and the room's readyToPlay is not true. A null client or null value counts
                    // as not ready.
                    loadingWidget.startLoadingTimeout()
                    return
                }
                loadingWidget.loadingView.setVisibilityGone()
                return
            }
        }
        loadingWidget.loadingView.setVisibilityGone()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
