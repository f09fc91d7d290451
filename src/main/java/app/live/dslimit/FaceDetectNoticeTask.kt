/*
 * Runnable that shows the face-detect notice as a non-cancelable two-button dialog and records it
 * in DsLimitInterceptor.popupDialog. Cancel goes to NameVerifyCancelListener. The verify button
 * logs a confirm click and hands off to DsLimitInterceptor.handleConsumeInterrupt before
 * dismissing.
 */
package app.live.dslimit

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import app.common.util.ScreenUtils2
import app.live.interaction.CenterDialog
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.core.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

class FaceDetectNoticeTask(private val activity: Activity): Runnable{

    override fun run() {
        val msg = ScreenUtils2.getString(R.string.garvinia_facedetect_notice)
        val builder = activity.let { activity ->
            CenterDialog.CenterDialogBuilder(activity, 2).apply {
                setTitle(ScreenUtils2.getString(R.string.garvinia_warm_prompt)).setMessage(msg)
                    .setMessageGravity(Gravity.CENTER)
                    .setSecondaryButton(
                        ScreenUtils2.getString(R.string.garvinia_cancel),
                        NameVerifyCancelListener
                    )
                    .setTertiaryButton(ScreenUtils2.getString(R.string.garvinia_ds_limit_verify_button),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                // Uses the name-verification event shared with
                                // NameVerifyCancelListener; the two are told apart by button_type
                                // confirm versus cancel.
                                EventTracker.getInstance().track(
                                    "livesdk_name_verification_popup_click",
                                    mapOf("button_type" to "confirm"),
                                    EventParams::class.java,
                                    Room::class.java
                                )
                                // Same call FaceVerifyRechargeListener makes with 3 and
                                // live_detail, but tagged consume_certifi instead of recharge.
                                DsLimitInterceptor.handleConsumeInterrupt(
                                    activity,
                                    3,
                                    "live_detail",
                                    "consume_certifi",
                                    null,
                                )
                                dialog.dismiss()
                            }
                        })
            }
        }
        // Back press and outside taps are ignored, so the user must choose cancel or verify.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        // Assigned from show3, so popupDialog holds the dialog now on screen and replaces the
        // earlier reference.
        DsLimitInterceptor.popupDialog = builder.show3()
    }
}
