/*
 * Gets or creates the shared public-screen model when the widget is bound, attaches it to the
 * widget's data center, and destroys it when data is released. onBind must run before
 * onReleaseData has anything to act on, since torlaRexModel is only set there; onInit does
 * nothing.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.message

import app.core.ServiceLocator
import app.live.list.listener.TorlaRexView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.interactivity.api.ITorlaRexService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 初始化公屏model,绑定初始化公屏model
 */
class VSTorlaRexLandScapeServiceWidget : LiveRecyclableWidget() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onInit(args: Array<Any?>) {

    }

    private var torlaRexModel: TorlaRexView? = null

    override fun onBind(args: Array<Any?>) {

        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 51294).isSupported) {
            return
        }

        // Without a data center nothing is looked up or bound, and torlaRexModel keeps its
        // previous value.
        val data = dataCenter ?: return
        val obj: Any? = data.get("data_vs_public_screen_model", null)
        // The model is shared through the data center under this key; it is created and stored
        // only when no TorlaRexView is there yet, so later binds reuse it.
        torlaRexModel = if (obj !is TorlaRexView) {
            val patchResult = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 51295)
            // A supported PatchProxy result, even null, replaces the model from ITorlaRexService,
            // and that value is what gets stored under the key.
            torlaRexModel = if (patchResult.isSupported) {
                patchResult.result as TorlaRexView?
            } else {
                ServiceLocator.getService(ITorlaRexService::class.java).createVSLogicalModel(data)
            }
            data.put("data_vs_public_screen_model", torlaRexModel)
            torlaRexModel
        } else {
            obj
        }

        torlaRexModel?.bindDataCenter(data)
    }

    override fun onReleaseData() {

        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51293).isSupported) {
            return
        }

        torlaRexModel?.onDestroy()
    }
}
