/*
 * Shows the result of a SkylightFetchTask, which is attached when the presenter is built. On
 * success, onSuccess passes its room cards to the bound SkyLightView as a list, or as an empty
 * state. On failure, onError passes the exception on. Each method first offers its call to
 * PatchProxy and stops if that reports the call as supported.
 */
package com.ss.android.ugc.aweme.feed.follow.presenter

import app.live.feed.model2.RoomCard
import live.landscape.skylight.SkylightFetchTask
import live.landscape.skylight.view.SkyLightView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.BasePresenter

class FollowLiveSkylightPresenter : BasePresenter<SkylightFetchTask, SkyLightView>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        attachView(SkylightFetchTask())
    }

    /** The model's fetch succeeded: the cards go to the bound view. */
    override fun onSuccess() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133137).isSupported) {
            return
        }
        val model = this.view
        val view = boundView
        if (model != null && view != null) {
            val data = model.data as Collection<RoomCard>?
            if (data.isNullOrEmpty()) {
                view.onEmpty()
            } else {
                view.onListLoaded(model.data as MutableList<RoomCard>)
            }
        }
    }

    override fun onError(e: Exception) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 133138).isSupported) {
            return
        }
        boundView?.onError(e)
    }
}
