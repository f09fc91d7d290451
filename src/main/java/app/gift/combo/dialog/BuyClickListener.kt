/*
 * Handles the buy button of a gift hint dialog. It adds purchase options to the pack's entrance
 * scheme URL, hands that URL to the live action handler, logs and reports the click, then hides
 * the dialog. The dialog and pack info are captured at construction and only read afterwards.
 */
package app.gift.combo.dialog

import android.view.View
import app.common.util.setVisibilityGone
import app.core.ServiceLocator
import app.live.room.SchemaUrlUtils
import com.bytedance.android.livesdk.gift.biggift.view.CustomGiftHintDialog
import com.bytedance.android.livesdk.gift.model.SubscribeGiftPackInfo
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

public class BuyClickListener(dialog: CustomGiftHintDialog, packInfo: SubscribeGiftPackInfo) : View.OnClickListener {
    val packInfo: SubscribeGiftPackInfo

    val dialog: CustomGiftHintDialog

    final override fun onClick(v: View?) {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61443)
    // A supported proxy result consumes the click with no other effect.
    if(proxy.isSupported) return
    val url = this.packInfo.entranceSchemeUrl
    // Example: with leftScores 3 the options become has_bought=1 and card_number=3 before they are
    // merged into the URL.
    val params = hashMapOf("has_bought" to "1")
    params.put("card_number", this.packInfo.leftScores.toString())
    val newUrl = SchemaUrlUtils.buildSchemaUrlWithOptions(url, params)
    // Uses the dialog's context, so the action starts from the screen that hosts the dialog.
    ServiceLocator.getService(ILiveActionHandler::class.java).handle(
        this.dialog.context,
        newUrl
    )
    LiveUtils.logWithTag(
        StringBuilder().append("confirm dialog continue buy relate id"),
        this.packInfo.relatedGiftId.toString(),
        "CustomSpecialGiftEffects"
    )
    CustomGiftHintDialog.reportRunoutPopupClick(this.dialog, "buy")
    // Hides the dialog view directly; unlike the close and continue paths, no dialog listener is
    // called here.
    this.dialog.setVisibilityGone()
   }  

    init {
    this.dialog = dialog
    this.packInfo = packInfo
   }
   companion object {
   @JvmField
   var changeQuickRedirect: ChangeQuickRedirect?  = null
   
 }}
