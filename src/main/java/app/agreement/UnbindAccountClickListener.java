/*
 * Handles the tertiary button of the reset dialog built in VerifyDialogHelper.startVerify. It
 * closes that dialog, sets up a non-cancellable progress dialog and asks HotsoonVerifyApi to
 * unbind the old withdraw account with the "use_withdraw" tag. The result goes to
 * UnbindSuccessConsumer, which runs verification again, or to UnbindErrorConsumer, which shows the
 * error. Both consumers close the same progress dialog.
 */
package app.agreement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.bytedance.android.livesdk.verify.HotsoonVerifyApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.listeners.ActionHandlerHub;
import app.ui.util.DialogCreator;

/**
 * 解绑账号
 */
public final class UnbindAccountClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int liveType;
    public final Activity activity;

    public UnbindAccountClickListener(Activity activity, int liveType) {
        this.activity = activity;
        this.liveType = liveType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int i) {
        // When a Robust patch claims this call, the patch replaces the whole body.
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(i)}, this, changeQuickRedirect, false, 86458).isSupported) {
            return;
        }
        dialog.dismiss();
        Activity currentActivity = this.activity;
        int i2 = this.liveType;
        // These two checks are patch hooks on VerifyDialogHelper's helpers, and the request is
        // sent only when neither hook claims the call.
        if (!PatchProxy.proxy(new Object[]{currentActivity, new Integer(i2), "use_withdraw"}, null, VerifyDialogHelper.changeQuickRedirect, true, 86464).isSupported) {
            if (!PatchProxy.proxy(new Object[]{currentActivity, new Integer(i2), "use_withdraw"}, null, VerifyDialogHelper.changeQuickRedirect, true, 86465).isSupported) {
                ProgressDialog progressDialogByStyle = DialogCreator.getProgressDialogByStyle(currentActivity);
                // Back presses and outside taps can't close the progress dialog, so if it is
                // showing, only the consumers close it once the request ends.
                progressDialogByStyle.setCancelable(false);
                progressDialogByStyle.setCanceledOnTouchOutside(false);
                // The activity and liveType travel into the success consumer so it can restart
                // verification with the same values.
                ActionHandlerHub.getInstance().getNetwork().create(HotsoonVerifyApi.class).unbindOldWithdrawAccount("use_withdraw").subscribe(new UnbindSuccessConsumer(progressDialogByStyle, currentActivity, i2), new UnbindErrorConsumer(progressDialogByStyle, currentActivity));
            }
        }
    }
}
