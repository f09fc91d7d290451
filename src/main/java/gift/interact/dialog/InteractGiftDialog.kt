/*
 * Shows a full-screen, transparent, undimmed dialog that hosts a LynxInteractGiftView and can only
 * be closed from code. onCreate inflates the view and gives it a finishAction that resumes gift
 * message consumption, turns the gift tray back on and dismisses. dismiss in turn releases the
 * view's browser view. The init block runs at construction, before show triggers onCreate.
 */
package gift.interact.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bytedance.android.live.core.gift.IGiftCoreService
import app.core.ServiceManager
import app.gift.helper.GiftViewModels
import live.gift.effect.consume.MsgConsumerManager
import com.bytedance.android.livesdk.gift.interactgift.view.LynxInteractGiftView
import app.gift.message3.GiftMsgLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractGiftDialog(context: Context) : Dialog(context) {
    @JvmField
    var giftView: LynxInteractGiftView? = null


    override fun show() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61879).isSupported) {
            return
        }
        // Size is set after super.show(), so onCreate has already run and the window is in place.
        // MATCH_PARENT width and height plus zero decor padding make it fill the screen.
        super.show()
        val win: Window? = window
        val params: WindowManager.LayoutParams? = win?.getAttributes()
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.decorView?.setPadding(0, 0, 0, 0)
        win?.setAttributes(params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 61875).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(com.bytedance.android.live.gift.R.layout.garvinia_interact_gift_dialog)
        // giftView stays null if the layout lacks this id, and every later use of it is null-safe.
        giftView = findViewById(com.bytedance.android.live.gift.R.id.interact_view)
        giftView?.finishAction = object : Runnable {

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61874).isSupported) {
                    return
                }
                GiftMsgLog.logInfo("InteractGiftDialog", "finish: close dialog")
                // Marks the consumer idle before consumption is restarted below; both calls are
                // skipped when no MsgConsumerManager instance exists.
                MsgConsumerManager.Companion.getInstance()?.setIdle(true)
                ServiceManager.getService(IGiftCoreService::class.java).setGiftTraySwitch(true)
                GiftViewModels.getGiftViewModel()?.needStopEffect2?.send(false)
                MsgConsumerManager.Companion.getInstance()?.startConsumeMessage()
                // Goes through the overridden dismiss, so the browser view is released as well.
                dismiss()
            }

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        //禁止外部点击
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // With cancelling disabled, the back key is the only remaining way out, and KeyListener
        // consumes it.
        setOnKeyListener(KeyListener())
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 61878).isSupported) {
            return
        }
        GiftMsgLog.logInfo("InteractGiftDialog", "dismiss: dismiss dialog")
        // Released before super.dismiss(); giftView is still null if onCreate never ran, so
        // nothing is released then.
        giftView?.releaseBrowserView()
        super.dismiss()
    }

    class KeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true swallows both the down and up back-key events; all other keys fall
            // through to default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }
    }

    init {
        // A transparent background with FLAG_DIM_BEHIND cleared leaves whatever is behind the gift
        // view visible and undimmed.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
