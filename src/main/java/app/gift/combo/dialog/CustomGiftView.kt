/*
 * A custom gift panel that inflates a layout holding a hint dialog view, a left-count layout and a
 * count text. setDialogData fills the hint dialog from pack info and hides the left-count layout.
 * setOnCustomGiftDialogListener hands a listener to the hint dialog, where the click listeners
 * read it. Both methods need init to have bound the views first, and both return early when
 * PatchProxy.proxy reports a supported result.
 */
package app.gift.combo.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.biggift.view.CustomGiftHintDialog
import com.bytedance.android.livesdk.gift.model.SubscribeGiftPackInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

public class CustomGiftView(context: Context) : RelativeLayout(context) {
    /**
     * These three views are bound only inside init; if the proxy result there is supported they
     * stay unassigned, and any access throws.
     */
    lateinit var mCustomGiftLeftLayout: FrameLayout

    lateinit var mCustomGiftHintDialog: CustomGiftHintDialog

    lateinit var leftCountText: TextView

    fun setDialogData(info: SubscribeGiftPackInfo) {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 61459)
    if(proxy.isSupported) return
    this.mCustomGiftHintDialog.setData(info)
    // Dialog data and the left count are not shown together: init shows the count layout, and this
    // call hides it.
    this.mCustomGiftLeftLayout.setVisibilityGone()
   }  

    fun setOnCustomGiftDialogListener(onCustomGiftDialogListener: CustomGiftHintDialog.OnCustomGiftDialogListener) {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(onCustomGiftDialogListener), this, changeQuickRedirect, false, 61453)
    if(proxy.isSupported) return
    // Assigning the property replaces any earlier listener on the hint dialog.
    this.mCustomGiftHintDialog.onCustomGiftDialogListener = onCustomGiftDialogListener
   }  

    init {
    val proxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 61458)
    if (!proxy.isSupported) {
    LayoutInflater.from(context).inflate(R.layout.garvinia_view_custom_gift, this)
    this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    this.mCustomGiftLeftLayout = this.findViewById(R.id.custom_gift_left_count_layout)
    this.mCustomGiftHintDialog = this.findViewById(R.id.custom_gift_hint_dialog_view)
    this.leftCountText = this.findViewById(R.id.custom_gift_left_count)
    // The left-count layout starts visible until setDialogData is called.
    this.mCustomGiftLeftLayout.setVisibilityVisible()
    }
   }
   companion object {
   @JvmField
   var changeQuickRedirect: ChangeQuickRedirect?  = null
   
 }}
