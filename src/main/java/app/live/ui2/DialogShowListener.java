/*
 * Show hook that CommonDialog installs only for its loading type 2. It forwards the show to the
 * caller's listener, then starts a rotation on the loading view and stores it in
 * dialog.loadingAnimation, where DialogDismissListener later cancels it.
 */
package app.live.ui2;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bytedance.android.live.utility.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CommonDialog dialog;
    public final CommonDialog.DialogParams params;

    public DialogShowListener(CommonDialog commonDialog, CommonDialog.DialogParams dialogParams) {
        dialog = commonDialog;
        params = dialogParams;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 87236).isSupported) {
            return;
        }
        // The caller's listener runs before the spinner starts.
        DialogInterface.OnShowListener onShowListener = params.showListener;
        if (onShowListener != null) {
            onShowListener.onShow(dialogInterface);
        }
        // When the layout has no loading view, no animation is created and loadingAnimation keeps
        // its previous value.
        View loadingView = dialog.findViewById(R.id.live_dialog_loading);
        if (loadingView != null) {
            // Endless spin of the loading indicator around its center
            dialog.loadingAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            dialog.loadingAnimation.setInterpolator(new LinearInterpolator());
            // Repeat mode 1 (RESTART) with count -1 (INFINITE) and 1000 ms per turn gives one full
            // rotation per second until it is cancelled.
            dialog.loadingAnimation.setRepeatMode(1);
            dialog.loadingAnimation.setRepeatCount(-1);
            dialog.loadingAnimation.setDuration(1000);
            loadingView.startAnimation(dialog.loadingAnimation);
        }
    }
}
