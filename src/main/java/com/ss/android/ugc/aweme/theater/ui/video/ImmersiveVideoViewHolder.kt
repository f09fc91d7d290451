/*
 * Defines a view holder for immersive video that passes all of its constructor arguments to
 * VideoControlViewHolder, using the item view's own context. Its overrides of bind, video events
 * and lifecycle callbacks take no action, which replaces the base class's handling of these calls.
 * It reports a fixed player type and a disabled player.
 */
package com.ss.android.ugc.aweme.theater.ui.video

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.feed.event.FeedEvent2
import app.feed.lifecycle.CallbackRegistry
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.adapter.VideoControlViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme

class ImmersiveVideoViewHolder(
    mItemView: View,
    pageLifecycleOwner: CallbackRegistry,
    fragmentLifecycleOwner: LifecycleOwner,
    eventType: String,
    playable: Boolean,
    pager: ViewPager2,
    extraInfo: String?
):VideoControlViewHolder(
    mItemView,mItemView.context,pageLifecycleOwner,fragmentLifecycleOwner,eventType,playable,pager,extraInfo
) {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bind(aw: Aweme?, selected: Boolean, position: Int) {
        // Only the Aweme goes into the argument array. Whether or not isSupported is true, bind
        // ends without changing any state.
        if (PatchProxy.proxy(arrayOf(aw),this, changeQuickRedirect,false,142010).isSupported)return
    }
    /**
     * Returns 128 no matter what has been bound.
     */
    fun getPlayerType(): Int {
        return 128
    }

    fun isPlayerEnabled(): Boolean {
        return false
    }

    override fun onVideoEvent(event: FeedEvent2?) {

    }

    /**
     * Has no body, so visibility changes leave the holder as it was.
     */
    fun onVisibilityChanged(isVisibleToUser: Boolean) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }
}
