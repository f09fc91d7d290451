/*
 * Plain dialog that shows a background image, a price string and a gift icon, with a send control
 * and a close control. Each control calls the matching ConfirmListener method and then dismisses
 * the dialog. All views are bound in initView, which onCreate calls after setting the content
 * view.
 */
package live.gift.fastgift

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The constructor supplies the background URL, the already formatted price text, the click
 * callback and the gift icon model. They are only applied once onCreate runs.
 */
class FastGiftConfirmDialog(
    context: Context,
    private val bgUrl: String,
    private val sendPrice: String,
    private val callback: ConfirmListener,
    private val iconModel: ImageModel) : Dialog(context, R.style.garvinia_live_dialog) {
    /**
     * These lateinit views are assigned in initView, so they must not be touched before onCreate.
     */
    private lateinit var vImageBg: HSImageView
    private lateinit var vSendGiftTv: View
    private lateinit var vCloseView: View
    private lateinit var vSendPrice: TextView
    private lateinit var vGiftIcon: HSImageView

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 61514).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.garvinia_dialog_fast_gift_confirm_new)
        // Must follow setContentView, because initView finds its views in that layout.
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61512).isSupported) {
            return
        }
        vImageBg = findViewById(R.id.fast_gift_new_confirm_dialog_bg)
        vSendGiftTv = findViewById<LinearLayout>(R.id.fast_gift_new_confirm_dialog_send)
        vCloseView = findViewById<ImageView>(R.id.fast_gift_new_confirm_dialog_close)
        vSendPrice = findViewById(R.id.fast_gift_send_price)
        vGiftIcon = findViewById(R.id.fast_gift_new_confirm_dialog_gift)
        ImageLoader.showUrl(vImageBg, bgUrl)
        vCloseView.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61508).isSupported) {
                    return
                }
                // The listener is notified before the dialog dismisses itself.
                callback.onClose()
                this@FastGiftConfirmDialog.dismiss()
            }
        })
        vSendGiftTv.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61509).isSupported) {
                    return
                }
                callback.onSend()
                this@FastGiftConfirmDialog.dismiss()
            }
        })
        vSendPrice.text = sendPrice
        ImageLoader.showModelDefault(vGiftIcon, iconModel)
    }

    /**
     * Exactly one of these methods is called per button click, and the dialog is dismissed after
     * either one.
     */
    interface ConfirmListener {
        fun onSend()
        fun onClose()
    }
}
