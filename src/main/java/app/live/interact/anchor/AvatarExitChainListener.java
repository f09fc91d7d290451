/*
 * Starts the owning dialog's avatar exit animation once the animation it listens to ends. The
 * dialog attaches this listener to its avatar enter animation, so an enter is followed by an exit.
 * The start and repeat callbacks do nothing.
 */
package app.live.interact.anchor;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AvatarExitChainListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LinkInviteDialogFragment inviteDialog;

    public AvatarExitChainListener(LinkInviteDialogFragment inviteDialog) {
        this.inviteDialog = inviteDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If a Robust patch supports this call, the patch runs instead and the body is skipped.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18547).isSupported) {
            return;
        }
        if (inviteDialog.avatarView.getIvAvatar() != null && inviteDialog.avatarExitAnim != null) {
            inviteDialog.avatarView.getIvAvatar().startAnimation(inviteDialog.avatarExitAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
