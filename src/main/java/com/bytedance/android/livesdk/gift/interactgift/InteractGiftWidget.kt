/*
 * Hosts a Lynx view that plays interactive gifts and restores the normal gift tray and message
 * consumption afterwards. onBind must run before showInteractGift, which returns silently until
 * lynxView is set or when the context is not an Activity. closeDialog dismisses the shared dialog
 * holder and then calls enableGiftTray. onDestroy clears the message consumers for this widget's
 * dataCenter and releases the Lynx view only if it was ever bound.
 */
package com.bytedance.android.livesdk.gift.interactgift

import com.bytedance.android.live.core.gift.IGiftCoreService
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.interactgift.view.LynxInteractGiftView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import android.app.Activity
import app.core.ServiceManager
import app.gift.interact.FinishDialogTask
import app.gift.message2.GiftInfo
import gift.interact.dialog.InteractGiftDialogHolder
import app.gift.helper.GiftViewModels
import live.gift.effect.consume.MsgConsumerManager

class InteractGiftWidget : LiveRecyclableWidget() {
    lateinit var lynxView: LynxInteractGiftView

    override fun onInit(vararg args: Any?) {}

    override fun getLayoutId(): Int = R.layout.garvinia_interact_gift_widget

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf<Any>(args), this, changeQuickRedirect, false, 61821).isSupported) {
            return
        }
        lynxView = findViewById(R.id.lynx)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61822).isSupported) {
            return
        }
        MsgConsumerManager.clearMsgConsumer(dataCenter)
        // The isInitialized check covers a widget that is destroyed before onBind assigned
        // lynxView.
        if (::lynxView.isInitialized) {
            lynxView.releaseBrowserView()
        }
        super.onDestroy()
    }

    override fun onReleaseData() {}

    fun enableGiftTray() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61824).isSupported) {
            return
        }
        // Marks the consumer idle, turns the gift tray switch on and sends false to
        // needStopEffect2 before message consumption is started again. The safe calls skip any
        // step whose instance is null.
        MsgConsumerManager.getInstance()?.setIdle(true)
        ServiceManager.getService(IGiftCoreService::class.java).setGiftTraySwitch(true)
        GiftViewModels.getGiftViewModel()?.needStopEffect2?.send(false)
        MsgConsumerManager.getInstance()?.startConsumeMessage()
    }

    fun showInteractGift(lynxSchema: String, giftInfo: GiftInfo, dataSource: String?) {
        val activity = context as? Activity ?: return
        if (!::lynxView.isInitialized) {
            return
        }
        // finishAction is assigned before showInteractGift, so the view already holds the task
        // wrapping this widget when the gift is shown.
        lynxView.finishAction = FinishDialogTask(this)
        lynxView.showInteractGift(activity, lynxSchema, giftInfo, false, dataSource)
    }

    fun closeDialog() {
        // The dialog is dismissed first, and then the tray and message consumption are re-enabled.
        InteractGiftDialogHolder.dismissDialog()
        enableGiftTray()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
