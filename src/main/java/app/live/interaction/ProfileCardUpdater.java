/*
 * Fills in the profile dialog once its user and room are known. It hides the send-gift corner,
 * shows the header, loads the avatar and sets the avatar border views for landscape or portrait.
 * It then works out whether the card's user owns the room (isLiveMode) and whether the target
 * counts as admin, and combines those flags with the viewer's role, admin permissions, link state
 * and report settings to show or hide the manage, report, silent and divider views. Last, it
 * passes the user to whichever profile fragment exists, loads the personal card image
 * asynchronously, and hides live indicators for channel owners and media rooms. It reads and
 * writes the dialog's fields directly, so the dialog's user, room and views must be set before run
 * is called.
 */
package app.live.interaction;

import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.model.ReportConfig;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.shared.lang.text.StringBuilders;
import app.common.util.LocalTestUtils;
import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import app.live.room.AdminPermission;
import app.live.room.RefinePermissionState;
import app.logging.LogUtils;
import app.ui.util.DeviceUtils;
import live.base.robust.link.LinkCrossRoomDataHolder;

public class ProfileCardUpdater implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ProfileDialog dialog;

    public ProfileCardUpdater(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42666).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(dialog.rightTopSendGiftLayout, View.INVISIBLE);
        dialog.liveProfileHead.setVisibility(View.VISIBLE);
        // A 72dp square in pixels, passed as both width and height when the cropped load is
        // enabled.
        int avatarSize = ScreenUtils2.dpToPxInt(72.0F);
        if (LiveSettingKeys.ENABLE_BITMAP_CROP.getValue().booleanValue()) {
            HSImageView avatarView = dialog.avatar;
            ImageModel avatarThumb = dialog.user.getAvatarThumb();
            // The cropped display runs only if neither patch check claims the call.
            if (!PatchProxy.proxy(new Object[]{avatarView, avatarThumb, avatarSize, avatarSize, (byte) 0},
                    null, app.common.util.ImageLoader.changeQuickRedirect, true, 44123).isSupported) {
                app.common.util.ImageLoader.displayModelWithFlags(avatarView, avatarThumb, avatarSize, avatarSize, false);
            }
        } else {
            ImageLoader.showModel(dialog.avatar, dialog.user.getAvatarThumb());
        }
        // In landscape, a user with a border hides the white ring and loses the avatar padding; a
        // user without one keeps the ring. The background is cleared in both cases.
        if (dialog.activity != null && DeviceUtils.isLandscape()) {
            if (dialog.user.getLiveRoomId() != 0) {
                dialog.user.getId();
                dialog.room.getOwnerUserId();
            }
            if (dialog.user.getBorder() != null) {
                UIUtils.setViewVisibility(dialog.avatarWhiteBorder, View.GONE);
                dialog.avatar.setPadding(0, 0, 0, 0);
                dialog.avatar.setBackgroundResource(0);
            } else {
                dialog.avatar.setBackgroundResource(0);
                UIUtils.setViewVisibility(dialog.avatarWhiteBorder, View.VISIBLE);
            }
        } else {
            // In portrait the white ring is shown first, then hidden again when the user has a
            // border, but only if the ring view exists.
            UIUtils.setViewVisibility(dialog.avatarWhiteBorder, View.VISIBLE);
            if (dialog.user.getLiveRoomId() != 0) {
                dialog.user.getId();
                dialog.room.getOwnerUserId();
            }
            if (dialog.avatarWhiteBorder != null) {
                if (dialog.user.getBorder() != null) {
                    UIUtils.setViewVisibility(dialog.avatarWhiteBorder, View.GONE);
                } else {
                    UIUtils.setViewVisibility(dialog.avatarWhiteBorder, View.VISIBLE);
                }
            }
        }
        // Stores the user on the avatar view under the R.id.avatar key, so code reading that tag
        // gets the user shown.
        dialog.avatar.setTag(R.id.avatar, dialog.user);
        // isLiveMode means the card's user is the room owner, compared by dialog.userId. A room
        // without an owner counts as false.
        if (dialog.room.getOwner() == null) {
            dialog.isLiveMode = false;
        } else {
            dialog.isLiveMode = (dialog.room.getOwner().getId() == dialog.userId);
        }
        // The room owner always counts as admin. Otherwise the admin flag comes from the user's
        // attributes, and only that branch resets targetIsRestricted. With no attributes, both
        // flags keep their earlier values.
        if (dialog.isLiveMode) {
            dialog.targetIsAdmin = true;
        } else if (dialog.user != null && dialog.user.getUserAttr() != null) {
            dialog.targetIsAdmin = dialog.user.getUserAttr().admin;
            dialog.targetIsRestricted = false;
        }
        // Update the manage and report entries of the card
        if (!PatchProxy.proxy(new Object[]{dialog}, null, ProfileDialog.changeQuickRedirect, true, 42726).isSupported) {
            if (!PatchProxy.proxy(new Object[0], dialog, ProfileDialog.changeQuickRedirect, false, 42680).isSupported) {
                ReportConfig reportConfig = LiveSettingKeys.REPORT_CONFIG.getValue();
                // Without content authorization, the manage and other-action views and their
                // divider are hidden. A room owner sees the silent toggle for anyone but
                // themselves, labelled unsilent when muted is set.
                if (!dialog.user.isVcdContentAuthorized()) {
                    dialog.manageText.setVisibility(View.GONE);
                    dialog.managerDivider.setVisibility(View.GONE);
                    dialog.otherActionView.setVisibility(View.GONE);
                    if (dialog.isOwner) {
                        dialog.silentText.setVisibility(dialog.isSelf ? View.GONE : View.VISIBLE);
                        if (dialog.silentText.getVisibility() == View.VISIBLE) {
                            UIUtils.setViewVisibility(dialog.silentDivider, View.VISIBLE);
                        }
                        dialog.silentText.setText(ScreenUtils2.getString(dialog.muted
                                ? R.string.garvinia_anonymous_profile_unslient
                                : R.string.garvinia_anonymous_profile_slient));
                    }
                    // The report entry appears for these users only when the config has a personal
                    // card section with showForUnauthorized set; in any other case it is hidden.
                    if (reportConfig != null) {
                        ReportConfig.PersonalCardConfig personalCardConfig = reportConfig.personalCardConfig;
                        if (personalCardConfig != null && personalCardConfig.showForUnauthorized) {
                            dialog.updatePersonalCard(reportConfig);
                            dialog.reportView.setOnClickListener(new PersonalCardClickListener(dialog));
                            dialog.trackReportIconShow(dialog.reportSource, dialog.reportTypeForLog);
                        } else {
                            UIUtils.setViewVisibility(dialog.reportView, View.GONE);
                        }
                    } else {
                        UIUtils.setViewVisibility(dialog.reportView, View.GONE);
                    }
                } else {
                    LogUtils.info("garvinia_room",
                            StringBuilders.create("updateManagerView, self is admin: ").append(dialog.isManager)
                                    .append(", target is admin: ").append(dialog.targetIsAdmin).toString());
                    // Viewers never get a report entry on their own card.
                    if (dialog.isSelf) {
                        dialog.reportView.setVisibility(View.GONE);
                    } else {
                        dialog.reportView.setVisibility(View.VISIBLE);
                        dialog.reportView.setOnClickListener(new PersonalCardAltClickListener(dialog));
                        dialog.trackReportIconShow(dialog.reportSource, dialog.reportTypeForLog);
                    }
                    // Either the mute or the blacklist permission counts as permission to manage.
                    boolean hasManagePermission =
                            RefinePermissionState.Companion.hasPermission(AdminPermission.MUTE)
                                    || RefinePermissionState.Companion.hasPermission(AdminPermission.BLACKLIST);
                    boolean refineEnabled = RefinePermissionState.Companion.isRefinePermissionEnabled();
                    // Every condition must hold for the manage entry to show. Example: a non-owner
                    // manager viewing an admin fails the owner-or-not-admin test, so the entry
                    // stays hidden. A linked guest, a multi-anchor linked user or profileMode 2
                    // also hides it.
                    if (!dialog.isLiveMode && (!dialog.targetIsRestricted || dialog.isSelf) && dialog.isManager
                            && (dialog.isOwner || !dialog.targetIsAdmin) && (dialog.isOwner || !dialog.isSelf)
                            && (dialog.isOwner || !refineEnabled || hasManagePermission)
                            && LinkCrossRoomDataHolder.getInstance().guestUserId != dialog.user.getId()
                            && !ServiceLocator.getService(IInteractService.class).getMultiAnchorService()
                                    .hasLinkedUser(dialog.user.getId())
                            && dialog.profileMode != 2) {
                        LogUtils.info("garvinia_room", "updateManagerView, show manage view");
                        // The label depends on the viewer's role and, for the mute labels, on
                        // whether the target's attributes mark them as muted.
                        if (!dialog.isOwner && !dialog.isManager) {
                            if (dialog.user.getUserAttr() != null && dialog.user.getUserAttr().muted) {
                                dialog.manageText.setText(R.string.garvinia_live_profile_manage_cancel_mute);
                            } else {
                                dialog.manageText.setText(R.string.garvinia_live_profile_mute);
                            }
                        } else {
                            dialog.manageText.setText(R.string.garvinia_live_profile_manage);
                        }
                        dialog.manageText.setVisibility(View.VISIBLE);
                        // The dialog itself is the click listener for the manage entry.
                        dialog.manageText.setOnClickListener(dialog);
                    } else {
                        LogUtils.info("garvinia_room", "updateManagerView, hide manage view");
                        dialog.manageText.setVisibility(View.GONE);
                    }
                    // A config with showReport off hides the report entry even after it was shown
                    // above. updatePersonalCard runs whenever a personal card section exists.
                    if (reportConfig != null) {
                        ReportConfig.PersonalCardConfig personalCardConfig = reportConfig.personalCardConfig;
                        if (personalCardConfig != null) {
                            if (!personalCardConfig.showReport) {
                                UIUtils.setViewVisibility(dialog.reportView, View.GONE);
                            }
                            dialog.updatePersonalCard(reportConfig);
                        }
                    }
                    // The divider shows only when manage is visible together with report or other
                    // actions, so it never sits next to a lone entry.
                    if (dialog.manageText.getVisibility() == View.VISIBLE
                            && (dialog.reportView.getVisibility() == View.VISIBLE
                            || dialog.otherActionView.getVisibility() == View.VISIBLE)) {
                        dialog.managerDivider.setVisibility(View.VISIBLE);
                    } else {
                        dialog.managerDivider.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The live profile fragment takes priority; only without it does a user whose
        // adversaryUserStatus is 3 go to the mysterious-man fragment.
        if (dialog.liveProfileFragment != null) {
            dialog.liveProfileFragment.updateUser(dialog.user, false);
        } else if (dialog.user.adversaryUserStatus == 3) {
            dialog.mysteriousManFragment.updateUser(dialog.user);
        }
        // Loads the card image as a bitmap through the shared scheduler transformer. Success goes
        // to onPersonalCardLoaded and errors to onPersonalCardError, but only when the container,
        // image and mask views all exist.
        if (dialog.user.getPersonalCard() != null) {
            ImageModel personalCard = dialog.user.getPersonalCard();
            if (!PatchProxy.proxy(new Object[]{dialog, personalCard}, null, ProfileDialog.changeQuickRedirect, true, 42714).isSupported
                    && !PatchProxy.proxy(new Object[]{personalCard}, dialog, ProfileDialog.changeQuickRedirect, false, 42715).isSupported
                    && personalCard != null && dialog.personalCardContainer != null
                    && dialog.personalCardImage != null && dialog.personalCardMask != null) {
                ImageLoader.loadBitmap(personalCard).compose(RxTransformers.applySchedulers())
                        .subscribe(bitmap -> dialog.onPersonalCardLoaded((Bitmap) bitmap),
                                ProfileDialog::onPersonalCardError);
            }
        }
        // In a room with a mic room field, the living indicator is hidden when the card's user is
        // the official channel user.
        if (dialog.room.hasMicRoomField()) {
            User owner = dialog.room.officialChannelInfo.channelUser;
            if (owner != null && owner.getId() == dialog.user.getId()) {
                UIUtils.setViewVisibility(dialog.livingView, View.GONE);
            }
        }
        // Media rooms hide the avatar border and living indicator for every user.
        if (dialog.room.isMediaRoom()) {
            UIUtils.setViewVisibility(dialog.avatarBorder, View.GONE);
            UIUtils.setViewVisibility(dialog.livingView, View.GONE);
        }
        // The debug view is visible only in local test builds and is hidden otherwise.
        UIUtils.setViewVisibility(dialog.debugView, LocalTestUtils.isLocalTest2() ? View.VISIBLE : View.GONE);
    }
}
