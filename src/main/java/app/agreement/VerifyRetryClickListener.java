/*
 * Handles the secondary button of the reset dialog built in VerifyDialogHelper.startVerify. The
 * click closes that dialog and runs verifyForStartLive again for the stored activity and liveType,
 * with the string "2" and no bundle or callback. The unbind success path and status 5 use "1"
 * instead.
 */
package app.agreement;

import android.app.Activity;
import android.content.DialogInterface;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.listeners.HostService;

/**
 * 实名校验重试
 */
public final class VerifyRetryClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final int liveType;

    /**
     * i is the liveType that onClick later passes to verifyForStartLive.
     */
    public VerifyRetryClickListener(Activity activity, int i) {
        this.activity = activity;
        this.liveType = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i)}, this, changeQuickRedirect, false, 86459).isSupported) {
            return;
        }
        dialogInterface.dismiss();
        ((HostService) GarviNiaSDKContext.getHostService()).getVerifyService().verifyForStartLive(this.activity, this.liveType, "2", null, null);
    }
}
