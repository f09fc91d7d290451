/*
 * Binds an MVI host widget to a context built from the widget's data center and the room's
 * InteractionViewModel, then starts the delegate. On release it first disposes the base class's
 * event subscriptions and then stops the delegate.
 */
package com.bytedance.android.livesdk.interactivity.common.cleanarch.widgetcompat

import app.live.mvi.MviContextFactory
import app.live.mvi.MviHost
import app.live.mvi.MviState
import app.live.room.InteractionViewModel
import app.event3.getViewModel
import com.bytedance.android.livesdk.interactivity.common.cleanarch.ext.CompatLiveRecyclableWidget

abstract class CleanWidget<STATE: MviState, ACTION: Any>: CompatLiveRecyclableWidget(), MviHost<STATE, ACTION> {

    /**
     * 这里初始化widget的绑定，必须要调用super.onBind(objects)
     */
    override fun onBind(os: Array<Any?>) {
        // If delegate is null, neither the context nor start runs. A missing InteractionViewModel
        // throws at the !! before any binding happens.
        delegate?.bindContext(
            MviContextFactory.getInstance().createContext(dataCenter,
                getViewModel(InteractionViewModel::class.java, InteractionViewModel::class.java)!!)
        )
        delegate?.onStart()
    }

    override fun onReleaseData() {
        super.onReleaseData()
        delegate?.onStop()
    }
}
