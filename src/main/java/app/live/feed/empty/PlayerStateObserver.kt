/*
 * Starts the loading timeout at most once per widget: the first non-null String state that arrives
 * while the room is not readyToPlay (a null readyToPlay counts as not ready) triggers it, and
 * shownOnce then blocks later states.
 */
package app.live.feed.empty

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PlayerStateObserver<T>(val loadingWidget: VSLiveLoadingWidget) : Observer<T> {
    override fun onChanged(state: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 48818).isSupported){
            return
        }
        if ((state as String?)!=null){
            if (!loadingWidget.shownOnce&&(loadingWidget.session.roomState.readyToPlay.value as Boolean?)!=true){
                // The boolean argument is passed to the patch proxy as a byte
                if (!PatchProxy.proxy(arrayOf<Any>(loadingWidget, 1.toByte()), null, VSLiveLoadingWidget.changeQuickRedirect, true, 48869).isSupported){
                    loadingWidget.startLoadingTimeout(true)
                }
                // shownOnce is set even when the PatchProxy hook takes the startLoadingTimeout
                // call, so this observer does not try again while shownOnce stays true.
                loadingWidget.shownOnce = true
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
