/*
 * Opens the recharge dialog for a live room and keeps the fragment it opened so it can be closed
 * later. showRechargeDialog closes any earlier dialog, builds arguments from the room context and
 * gets a fragment from IRechargeService. showRechargeDialogWhenReady puts off that call until
 * isPortraitInteraction2 emits true. Each method first hands the call to PatchProxy and skips its
 * own body when the proxy reports support.
 */
package app.recharge.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import app.recharge.api.RechargeEntry
import app.core.ServiceLocator
import app.accessibility.widget.CommonDialogFragment as LiveDialogFragment
import app.events.EventBus
import app.live.room.LiveRoomViewModel
import live.util2.LiveUtils
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import androidx.fragment.app.DialogFragment as l_2

class FirstChargeActions(@JvmField val roomContext: LiveRoomViewModel, @JvmField val rechargeContext: RechargeEntry) {
    @JvmField
    var dialogFragment: l_2? = null

    /**
     * Dismisses only a dialog that exists and is showing; the field stays set here, because the
     * dismiss listener is what clears it.
     */
    fun dismissDialog(){
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31403).isSupported) {
            return
        }
        val fragment = this.dialogFragment
        if (fragment != null) {
            val dialog = fragment.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    fun showRechargeDialog(context: Context, dismissListener: DialogInterface.OnDismissListener?, dataCenter: DataCenter){
       if (PatchProxy.proxy(arrayOf<Any?>(context, dismissListener, dataCenter), this, changeQuickRedirect, false, 31402).isSupported) {
            return
        }
        // Closing the old dialog before the field is overwritten keeps it from staying open with
        // no reference left to close it.
        this.dismissDialog()
        val bundle = Bundle()
        bundle.putBoolean("key_bundle_is_anchor", this.roomContext.isAnchor.value as Boolean)
        bundle.putString("KEY_CHARGE_REASON", "click")
        val recharge = ServiceLocator.getService(IRechargeService::class.java).showRechargeDialogFragment(context, bundle, dataCenter, null)

        this.dialogFragment = recharge
        if (recharge is LiveDialogFragment) {
            recharge.setOnDismissListener(object : DialogInterface.OnDismissListener {
                public override fun onDismiss(dialog: DialogInterface) {
                    if (PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 31399).isSupported) {
                        return
                    }
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog)
                    }
                    // The caller's listener, if one was given, runs first; clearing the field
                    // afterwards tells dismissDialog that nothing is open.
                    this@FirstChargeActions.dialogFragment = null
                }
            })
        }

    }
    fun showRechargeDialogWhenReady(context: Context, dismissListener: DialogInterface.OnDismissListener?, dataCenter: DataCenter){
        if (PatchProxy.proxy(arrayOf<Any?>(context, dismissListener, dataCenter), this, changeQuickRedirect, false, 31405).isSupported) {
            return
        }
        this.dismissDialog()
        // filter and take(1) wait for the first true value, show the dialog once and then end the
        // subscription.
        this.roomContext.isPortraitInteraction2.asObservable().filter(IsTruePredicate).take(1L).subscribe(object: Consumer<Boolean> {

           override fun accept(value: Boolean) {
                if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 31401).isSupported) {
                    showRechargeDialog(context, dismissListener, dataCenter)
                }
           }
        })
        // This runs right after subscribing, without waiting for the dialog to appear.
        LiveUtils.postRoomResult(1, EventBus.getInstance())
    }

    object IsTruePredicate : Predicate<Boolean> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns the value unchanged, so only true passes the filter; a supported patch result
         * replaces that answer.
         */
        public override fun test(value: Boolean): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 31400)
            if (result.isSupported) {
                return result.result as Boolean
            } else {
                return value
            }
        }
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
