/*
 * Handles the emoji upload tap by logging the click and showing a confirmation dialog that
 * touching outside cannot cancel. Cancel logs a negative popup click and dismisses. Confirm logs a
 * positive click and dismisses; then, if no upload is running and the image's pinchMode is 0, it
 * calls reset and runs cropAndSaveEmoji through l.f.d. Its continuation posts a layout update,
 * then either passes the saved file to the callback and closes the page, or reports an error.
 */
package app.live.covercrop

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.bytedance.android.livesdk.R
import app.live.interaction.CenterDialog
import app.common.util.ResUtil
import app.common.util.ToastUtils
import java.io.File

internal class EmojiUploadClickListener(private val emojiCropFragment: CustomEmojiCropFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        emojiCropFragment.trackEditClick()
        // 展一下二次确认弹窗
        CenterDialog.CenterDialogBuilder(emojiCropFragment.context, 2).apply {
            val confirmTitle =
                ResUtil.getString(R.string.garvinia_custom_emoji_confirm_title)
            setTitle(confirmTitle)
            setMessageGravity(Gravity.CENTER)

            val confirmContent =
                ResUtil.getString(R.string.garvinia_custom_emoji_confirm_content)
            setMessage(confirmContent)
            setCanceledOnTouchOutside(false)

            val secondaryTxt =
                ResUtil.getString(R.string.garvinia_custom_emoji_cancel)
            setSecondaryButton(secondaryTxt, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    emojiCropFragment.trackUploadPopupClick(false)
                    dialog.dismiss()
                }
            })

            val tertiaryTxt =
                ResUtil.getString(R.string.garvinia_custom_emoji_confirm)
            setTertiaryButton(tertiaryTxt, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    emojiCropFragment.trackUploadPopupClick(true)
                    dialog.dismiss()
                    // The uploading check comes after dismiss, so confirming during an upload
                    // still closes the dialog and then only shows a toast.
                    if (emojiCropFragment.uploading) {
                        ToastUtils.showToast("文件保存中，请耐心等待")
                        return
                    }
                    if (emojiCropFragment.emojiImage.pinchMode == 0) {
                        emojiCropFragment.reset()
                        l.f.d({
                            emojiCropFragment.cropAndSaveEmoji()
                        }).f(object : l.d<Pair<String?, Int>, Unit> {
                            override fun a(task: l.f<Pair<String?, Int>>) {
                                emojiCropFragment.postLayoutUpdate()
                                // Success needs m() to be true and a non-empty path in first; any
                                // other result, including m() being false, goes to onError with
                                // m() in the message.
                                if (task.m() && !task.k().first.isNullOrEmpty()) {

                                    emojiCropFragment.callback?.onSaved(
                                        File(task.k().first!!)
                                    )
                                    emojiCropFragment.closePage(false, false)
                                } else {
                                    emojiCropFragment.callback?.onError(
                                        Exception("saveToFile task failed,task complete status:" + task.m())
                                    )
                                }
                            }
                        }, l.f.k, null)
                    }
                }

            })
        }.create().show()
        // Logged after show() returns, so the popup-show event follows the edit click logged at
        // the start of onClick.
        emojiCropFragment.trackUploadPopupShow()
    }
}
