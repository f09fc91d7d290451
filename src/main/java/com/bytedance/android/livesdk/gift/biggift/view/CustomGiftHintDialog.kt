/*
 * Shows a hint panel that names a custom gift and its related regular gift, with buy,
 * continue-sending and close buttons, and logs clicks on that panel. setData must be called after
 * construction to fill the texts and attach the click listeners. When either gift cannot be found,
 * the view hides itself instead. setData also stores the custom gift's id in specialEffectId,
 * which reportRunoutPopupClick later sends as special_effect_id, so a report made before any
 * successful setData sends 0. Whenever a PatchProxy.proxy check reports supported, its method
 * skips the rest of its body.
 */
package com.bytedance.android.livesdk.gift.biggift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceManager
import app.event3.findViewModel
import app.gift.combo.dialog.BuyClickListener
import app.gift.combo.dialog.CloseClickListener
import app.gift.combo.dialog.ContinueClickListener
import app.gift.helper.getGiftValueById
import app.gift.message2.GiftInfo
import app.live.room.InteractionViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.gift.model.SubscribeGiftPackInfo
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CustomGiftHintDialog(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        
        @JvmStatic
        fun reportRunoutPopupClick(dialog: CustomGiftHintDialog, buttonType: String) {
            // Two PatchProxy checks run in turn, the first static and the second against the
            // dialog instance. If either is supported, the report ends without logging.
            if (PatchProxy.proxy(arrayOf<Any>(dialog, buttonType), null, changeQuickRedirect, true, 61447).isSupported) {
                return
            }
            val isProxy = PatchProxy.proxy(arrayOf<Any>(buttonType), dialog, CustomGiftHintDialog.changeQuickRedirect, false, 61451)
            if (isProxy.isSupported) {
                return
            }
            val params: MutableMap<String, String> = HashMap()
            params["special_effect_id"] = dialog.specialEffectId.toString()
            val service = ServiceManager.getService(
                IUserService::class.java
            )
            // Falls back to "0" when the user service or its current user is missing, so user_id
            // is always present.
            params["user_id"] = if (service?.user() != null) service.user().currentUserId.toString() else "0"
            val viewModel = findViewModel(
                InteractionViewModel::class.java
            )
            // room_id and anchor_id are added only when the found view model is an
            // InteractionViewModel; otherwise the event is logged without them.
            if (viewModel is InteractionViewModel) {
                val interactionViewModel = viewModel
                params["room_id"] = interactionViewModel.currentRoom.value!!.id.toString()
                params["anchor_id"] = interactionViewModel.currentRoom.value!!.ownerUserId.toString()
            }
            params["button_type"] = buttonType
            // The logged map holds special_effect_id, user_id and button_type, plus room_id and
            // anchor_id when the view model was found.
            EventTracker.getInstance().sendLog("livesdk_nabob_special_runout_popup", params)
        }
    }

    var onCustomGiftDialogListener: OnCustomGiftDialogListener? = null
    /**
     * Id of the custom gift last shown by setData; it stays 0 until both gift lookups succeed.
     */
    private var specialEffectId: Long = 0
    private lateinit var vCustomGiftDialogHint: TextView
    private lateinit var vCustomGiftDialogBuy: TextView
    private lateinit var vCustomGiftDialogSendLayout: View
    private lateinit var vCustomGiftDialogSendPrice: TextView
    private lateinit var vCustomGiftDialogClose: View

    init {
        // All five lateinit view fields are assigned here, and only when the PatchProxy check is
        // not supported.
        if (!PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 61450).isSupported) {
            LayoutInflater.from(context).inflate(R.layout.garvinia_custom_gift_hint_dialog, this)
            vCustomGiftDialogHint = findViewById(R.id.custom_gift_hint_dialog_hint)
            vCustomGiftDialogBuy = findViewById(R.id.custom_gift_hint_dialog_buy)
            vCustomGiftDialogSendLayout = findViewById(R.id.custom_gift_hint_dialog_continue_send_layout)
            vCustomGiftDialogSendPrice = findViewById(R.id.custom_gift_hint_dialog_continue_send_price)
            vCustomGiftDialogClose = findViewById(R.id.custom_gift_hint_dialog_close)
        }
    }
    
    fun setData(info: SubscribeGiftPackInfo) {
        if (PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 61448).isSupported) {
            return
        }
        // The regular gift is found through getGiftValueById on relatedGiftId, with 0 used when
        // that returns null. The custom gift is looked up by relatedGiftId itself.
        val giftValue = getGiftValueById(info.relatedGiftId)
        val giftId = giftValue ?: 0L
        val customGiftId: Long = info.relatedGiftId
        val giftInfo: GiftInfo? =
            GiftManager.inst().findGiftById(giftId)
        val customGiftInfo: GiftInfo? =
            GiftManager.inst().findGiftById(customGiftId)
        // If GiftManager knows either gift, but not both, the whole panel is hidden and no text,
        // id or listener is updated.
        if (giftInfo == null || customGiftInfo == null) {
            this.setVisibilityGone()
        } else {
            this.setVisibilityVisible()
            specialEffectId = customGiftInfo.giftId

            val dialogHint = context.getString(R.string.garvinia_custom_gift_dialog_hint)
            // The hint format takes the custom gift's name first and the regular gift's name
            // second.
            vCustomGiftDialogHint.setText(String.format(
                dialogHint,
                customGiftInfo.giftName, giftInfo.giftName
            ))

            val dialogBuy = context.getString(R.string.garvinia_custom_gift_dialog_buy)
            vCustomGiftDialogBuy.text = String.format(
                dialogBuy,
                customGiftInfo.giftName
            )

            val dialogPrice =
                context.getString(R.string.garvinia_custom_gift_dialog_price)
            // The continue-sending price comes from the regular gift's diamondCount, not from the
            // custom gift.
            vCustomGiftDialogSendPrice.text = String.format(
                dialogPrice,
                giftInfo.diamondCount
            )

            // setOnClickListener replaces earlier listeners, so repeated setData calls leave one
            // listener per button, and the buy listener holds the latest info.
            if (!PatchProxy.proxy(arrayOf<Any>(info), this, changeQuickRedirect, false, 61452).isSupported) {
                vCustomGiftDialogBuy.setOnClickListener(BuyClickListener(this, info))
                vCustomGiftDialogSendLayout.setOnClickListener(ContinueClickListener(this))
                vCustomGiftDialogClose.setOnClickListener(CloseClickListener(this))
            }
        }
    }

    /**
     * Callbacks for the host, set through onCustomGiftDialogListener, which may stay null.
     */
    interface OnCustomGiftDialogListener {
        open fun onClose()
        open fun onContinue()
    }
}
