/*
 * When the animation it listens to ends, it starts the owner dialog's avatarOutAnim on
 * anchorView1's avatar image, but only if both the image and the animation exist; start and repeat
 * events are ignored.
 */
package app.live.interact.anchor;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AvatarStartAnimListener implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog whose avatar image and animation are read each time an animation ends.
     */
    public final AnchorLinkInviteDialog owner;

    public AvatarStartAnimListener(AnchorLinkInviteDialog anchorLinkInviteDialog) {
        this.owner = anchorLinkInviteDialog;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 18422).isSupported) {
            if (this.owner.anchorView1.getIvAvatar() != null && this.owner.avatarOutAnim != null) {
                this.owner.anchorView1.getIvAvatar().startAnimation(this.owner.avatarOutAnim);
            }
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
