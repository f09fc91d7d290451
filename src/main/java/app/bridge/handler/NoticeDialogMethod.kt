/*
 * Shows a non-cancelable, centered notice dialog built from the page's NoticeParams and keeps it
 * in dialog so that release can close it. handle chooses one or two buttons depending on whether
 * confirmText is set. It then fills in the image, title and message and wires each button to a
 * listener object that receives this handler. Finally it creates and shows the dialog.
 * NoticeClickResult carries a "clicked" string, and sendClickResult is a static entry point that
 * passes such a result to sendResult.
 */
package app.bridge.handler

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import app.common.util.ScreenUtils2
import app.live.interaction.CenterDialog
import com.bytedance.android.live.hybrid.impl.R
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class NoticeDialogMethod : BaseHybridHandler<NoticeDialogMethod.NoticeParams, NoticeDialogMethod.NoticeClickResult>() {
    var dialog: Dialog? = null

    override fun handle(dialogParams: NoticeParams, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(dialogParams, context), this, changeQuickRedirect, false, 5941).isSupported) return
        // A non-empty confirmText alone selects the two-button style; a cancelText on its own
        // still gives a single button.
        val hasTwoButton = !TextUtils.isEmpty(dialogParams.confirmText)
        val contextPost = context.context
        val builder = CenterDialog.CenterDialogBuilder(contextPost, if (hasTwoButton) 2 else 1)
        val layoutResId = R.layout.garvinia_dialog_room_center_jsb_layout
        with(builder.params) {
            this.layoutResId = layoutResId
            cancelable = false
        }

        // 如果图片是 base64 的格式，这里走 base64 的格式
        if (!TextUtils.isEmpty(dialogParams.image)) {
            // A malformed Base64 string throws IllegalArgumentException and lands in the catch.
            // Bytes that are not an image make decodeByteArray return null, and that null is still
            // wrapped in a BitmapDrawable.
            try {
                val imageStream = Base64.decode(dialogParams.image, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imageStream, 0, imageStream.size)
                val drawable = BitmapDrawable(contextPost.resources, bitmap)
                builder.params.image = drawable
            } catch (e: Exception) {
                // 解析图片失败，不显示图片
                builder.setImage(null, null)
            }
        } else {
            // 用默认的图片
            builder.setImage(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_notice), null)
        }
        // A null or empty title or message leaves whatever the builder already holds.
        if (!TextUtils.isEmpty(dialogParams.title)) {
            builder.params.title = dialogParams.title
        }
        if (!TextUtils.isEmpty(dialogParams.message)) {
            builder.params.content = dialogParams.message
        }
        // With two buttons, the cancel text goes to the secondary button and the confirm text to
        // the tertiary one. Each falls back to a string resource when its text is empty.
        if (hasTwoButton) {
            builder.setSecondaryButton(if (TextUtils.isEmpty(dialogParams.cancelText)) ScreenUtils2.getString(R.string.garvinia_cancel)
            else dialogParams.cancelText, CancelDialogListener(this))
            builder.setTertiaryButton(if (TextUtils.isEmpty(dialogParams.confirmText)) ScreenUtils2.getString(R.string.garvinia_ok)
            else dialogParams.confirmText, ConfirmClickListener2(this))
            builder.params.secondaryTextAppearance = R.style.garvinia_live_notice_dialog_confirm_button
        } else {
            // The single button uses cancelText, or the cancel string resource when cancelText is
            // empty.
            builder.setPrimaryButton(if (TextUtils.isEmpty(dialogParams.cancelText)) ScreenUtils2.getString(R.string.garvinia_cancel)
            else dialogParams.cancelText, CancelClickListener2(this))
        }
        // The dialog is stored before it is shown so that release can dismiss it later.
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Dismisses any open dialog and clears the reference, so a second call finds dialog null and
     * does nothing.
     */
    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5942).isSupported) return
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Reply sent after a click; the constructor argument becomes the JSON field "clicked".
     */
    class NoticeClickResult(result: String) {
        @SerializedName("clicked")
        var clicked: String? = result
    }

    /**
     * Gson-mapped input in which every field may be null; img is expected to hold Base64 image
     * data.
     */
    class NoticeParams {
        @SerializedName("img")
        var image: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("confirmText")
        var confirmText: String? = null

        @SerializedName("cancelText")
        var cancelText: String? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry point that sends result through the given handler's sendResult, unless a
         * patch takes over.
         */
        @JvmStatic
        fun sendClickResult(method: NoticeDialogMethod, result: NoticeClickResult) {
            if (PatchProxy.proxy(arrayOf(method, result), null, changeQuickRedirect, true, 5943).isSupported) {
                return
            }
            method.sendResult(result)
        }
    }
}
