/*
 * Starts the owning dialog's avatar enter animation once the animation it listens to ends. The
 * dialog attaches this listener to its avatar exit animation, so an exit is followed by an enter.
 * The start and repeat callbacks do nothing.
 */
package app.live.interact.anchor;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AvatarEnterChainListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LinkInviteDialogFragment inviteDialog;

    public AvatarEnterChainListener(LinkInviteDialogFragment inviteDialog) {
        this.inviteDialog = inviteDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18548).isSupported) {
            return;
        }
        // avatarView is read without a check, so the dialog's view must already be bound when this
        // runs.
        if (inviteDialog.avatarView.getIvAvatar() != null && inviteDialog.avatarEnterAnim != null) {
            inviteDialog.avatarView.getIvAvatar().startAnimation(inviteDialog.avatarEnterAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
