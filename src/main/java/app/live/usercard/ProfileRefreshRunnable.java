/*
 * Refreshes the user card once user data is ready. It shows the content, loads the avatar and its
 * border, fills the info views, and decides whether the shown user owns the room. It then hands
 * the user to the profile callback or to the adversary view. It reads and writes UserCardDialog
 * fields directly, and user and room are dereferenced without checks, so both must be set before
 * it runs.
 */
package app.live.usercard;

import android.view.View;

import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.UIUtils;

import app.common.util.ImageLoader;
import app.common.util.LocalTestUtils;
import app.live.image.LiveImageLoader;
import app.ui.util.DeviceUtils;

public class ProfileRefreshRunnable implements Runnable {
    public final UserCardDialog dialog;

    public ProfileRefreshRunnable(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.contentView.setVisibility(View.VISIBLE);
        LiveImageLoader.displayAvatar(this.dialog.avatarView, this.dialog.user.getAvatarThumb());

        // The pad branch applies only when a fragment is attached. There, a border hides the badge
        // and clears the avatar's padding and background so the border image frames it.
        if (this.dialog.fragment != null && DeviceUtils.isPad(this.dialog.getActivity())) {
            if (this.dialog.user.getLiveRoomId() != 0) {
                this.dialog.user.getId();
                this.dialog.room.getOwnerUserId();
            }
            if (this.dialog.user.getBorder() != null) {
                UIUtils.setViewVisibility(this.dialog.borderBadge, View.GONE);
                this.dialog.avatarView.setPadding(0, 0, 0, 0);
                this.dialog.avatarView.setBackgroundResource(0);
                ImageLoader.displayModel(this.dialog.borderImage, this.dialog.user.getBorder().image);
            } else {
                this.dialog.avatarView.setBackgroundResource(0);
                UIUtils.setViewVisibility(this.dialog.borderBadge, View.VISIBLE);
            }
        } else {
            // The non-pad branch shows the badge first and hides it again below only when the user
            // has a border.
            UIUtils.setViewVisibility(this.dialog.borderBadge, View.VISIBLE);
            if (this.dialog.user.getLiveRoomId() != 0) {
                this.dialog.user.getId();
                this.dialog.room.getOwnerUserId();
            }
            // A missing badge view skips the border handling entirely, so no border image is
            // loaded in that case.
            if (this.dialog.borderBadge != null) {
                if (this.dialog.user.getBorder() != null) {
                    UIUtils.setViewVisibility(this.dialog.borderBadge, View.GONE);
                    ImageLoader.displayModel(this.dialog.borderImage,
                            this.dialog.user.getBorder().image);
                } else {
                    UIUtils.setViewVisibility(this.dialog.borderBadge, View.VISIBLE);
                }
            }
        }

        UserCardDialog.updateInfoView(this.dialog);
        // Stores the user on the avatar view under R.id.avatar so it can be read back from the
        // view later.
        this.dialog.avatarView.setTag(R.id.avatar, this.dialog.user);

        // With no owner the flag is false. Otherwise it compares ids: an owner id of 42 with
        // dialog.userId 42 gives true.
        if (this.dialog.room.getOwner() == null) {
            this.dialog.isOwner = false;
        } else {
            this.dialog.isOwner = this.dialog.room.getOwner().getId() == this.dialog.userId;
        }

        // A profile callback takes priority. The adversary view is used only when no callback
        // exists and adversaryUserStatus equals 3.
        if (this.dialog.profileCallback != null) {
            this.dialog.profileCallback.updateUser(this.dialog.user, false);
        } else if (this.dialog.user.adversaryUserStatus == 3) {
            this.dialog.adversaryView.showAdversary(this.dialog.user);
        }

        if (this.dialog.user.getPersonalCard() != null) {
            UserCardDialog.updatePersonalCardInfoView(this.dialog, this.dialog.user.getPersonalCard());
        }

        // Media rooms hide the border image and info view even though they were filled above, so
        // this step must stay after them.
        if (this.dialog.room.isMediaRoom()) {
            UIUtils.setViewVisibility(this.dialog.borderImage, View.GONE);
            UIUtils.setViewVisibility(this.dialog.infoView, View.GONE);
        }

        UIUtils.setViewVisibility(this.dialog.localTestView, LocalTestUtils.isLocalTest2() ? View.VISIBLE : View.GONE);
    }
}
