/*
 * Negative-button handler for DialogActivity that branches on useType after logging it. For type 0
 * it opens settings, or cancels the pending execution when showWifiIntercept is set. For type 3 it
 * cancels. Any other type is only logged.
 */
package app.ui.dialog2;

import android.os.RemoteException;
import android.view.View;

import com.bytedance.thanos.ui.activity.DialogActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.install.UiLog;
import ext.sdk.thanos.common.util.AppHelper;

import live.util2.LiveUtils;

public class NegativeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DialogActivity activity;

    public NegativeClickListener(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 119375).isSupported) {
            return;
        }
        StringBuilder startBuilder = LiveUtils.createBuilder("mNegativeBtn onClick,mUseType = ");
        startBuilder.append(this.activity.useType);
        UiLog.log(startBuilder.toString());
        DialogActivity dialogActivity = this.activity;
        int useType = dialogActivity.useType;
        if (useType != 0) {
            if (useType == 3) {
                try {
                    // cancelExecution goes through a remote interface and can throw
                    // RemoteException. In that case finish is skipped, the dialog stays on screen
                    // and the stack trace is printed.
                    dialogActivity.interactiveController.cancelExecution();
                    this.activity.finish();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (!dialogActivity.showWifiIntercept) {
            // When showWifiIntercept is false the dialog is not finished; settings are opened and
            // the execution is neither cancelled nor continued.
            AppHelper.openSettings(dialogActivity.getApplicationContext());
        } else {
            try {
                dialogActivity.interactiveController.cancelExecution();
                this.activity.finish();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
