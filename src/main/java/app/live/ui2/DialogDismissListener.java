/*
 * Installed by CommonDialog only for its loading type 2, paired with DialogShowListener, which
 * creates the animation this listener stops.
 */
package app.live.ui2;

import android.content.DialogInterface;
import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards the dismissal to the caller's listener and stops the loading animation.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CommonDialog dialog;
    public final CommonDialog.DialogParams params;

    public DialogDismissListener(CommonDialog commonDialog, CommonDialog.DialogParams dialogParams) {
        dialog = commonDialog;
        params = dialogParams;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 87235).isSupported) {
            return;
        }
        // The caller's listener runs before the animation is cancelled.
        DialogInterface.OnDismissListener onDismissListener = params.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
        Animation animation = dialog.loadingAnimation;
        // The animation is null when no show ever found a loading view; the hasEnded check skips
        // cancelling one that has already finished.
        if (animation != null && !animation.hasEnded()) {
            dialog.loadingAnimation.cancel();
        }
    }
}
