/*
 * ViewHolder for one admin row that also receives AdminRequest callbacks. bind stores the
 * AdminUserInfo and fills the avatar, name and medal. A tap on the cancel button opens a
 * confirmation dialog through CancelAdminClickListener. A confirmation there calls
 * adminPresenter.updateAdmin2 and shows a progress view. onUpdateAdminFailed or
 * onUpdateAdminSuccess restores the button. The click listeners and buildParams all read the
 * shared adminInfo, anchorId and roomId, so bind must run before the button is used.
 */
package app.live.admin.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.widget.VHeadView;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.common.util.ErrorToaster;
import app.common.util.ToastUtils;
import app.live.admin.event.AdminChangeEvent;
import live.admin.listener.AdminListener;
import app.live.admin.model.AdminListInfo;
import app.live.admin.model.AdminUserInfo;
import live.admin.request.AdminRequest;
import app.events.EventBus;
import app.ui.picker.TypedViewHolder;
import app.common.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CacheDataContext extends TypedViewHolder implements AdminListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by bind; buildParams and the click listeners read it to know which user the row
     * targets.
     */
    public AdminUserInfo adminInfo;
    public VHeadView avatarView;
    public TextView cancelButton;
    /**
     * Created with this holder as its AdminListener, so update results come back to onUpdateAdmin*
     * here.
     */
    public AdminRequest adminPresenter;
    public long anchorId;
    public Context context;
    public View cancelProgress;
    public TextView nameView;
    public HSImageView medalView;
    public long roomId;

    public CacheDataContext(Context context2, View mItemView, long anchorId2, long roomId2) {
        super(mItemView, 0);
        // When a patch handles this step, the view fields stay null, while context, ids and
        // presenter below are still set.
        if (!PatchProxy.proxy(new Object[]{mItemView}, this, changeQuickRedirect, false, 34308).isSupported) {
            this.avatarView = (VHeadView) mItemView.findViewById(R.id.header_image);
            this.cancelButton = (TextView) mItemView.findViewById(R.id.cancel_btn);
            this.cancelProgress = mItemView.findViewById(R.id.cancel_progress);
            this.nameView = (TextView) mItemView.findViewById(R.id.user_name);
            this.medalView = (HSImageView) mItemView.findViewById(R.id.user_class_medal);
            this.cancelButton.setOnClickListener(new CancelAdminClickListener(this));
        }
        this.context = context2;
        this.anchorId = anchorId2;
        this.roomId = roomId2;
        this.adminPresenter = new AdminRequest(this);
    }

    /**
     * Static entry used by ConfirmCancelListener and DeclineCancelListener to get the tracking
     * params.
     */
    public static Map buildParamsFor(CacheDataContext holder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 34307);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return holder.buildParams();
    }

    /**
     * Opens the profile only by posting a UserProfileEvent; whoever subscribes to it shows the
     * profile.
     */
    public static void openProfile(User user, View view) {
        if (PatchProxy.proxy(new Object[]{user, view}, null, changeQuickRedirect, true, 34303).isSupported) {
            return;
        }
        EventBus.getInstance().post(new UserProfileEvent(user));
    }

    public void bind(AdminUserInfo adminInfo2) {
        User userInfo;
        // instanceof is false for null, so a null argument leaves the holder unchanged.
        if (!PatchProxy.proxy(new Object[]{adminInfo2}, this, changeQuickRedirect, false, 34300).isSupported && (adminInfo2 instanceof AdminUserInfo)) {
            this.adminInfo = adminInfo2;
            if (!(adminInfo2 == null || (userInfo = adminInfo2.userInfo) == null)) {
                if (userInfo.getAvatarThumb() != null) {
                    ImageLoader.showModel(this.avatarView, userInfo.getAvatarThumb());
                } else {
                    this.avatarView.setImageResource(R.drawable.garvinia_ic_default_head_small);
                }
                // The lambda captures this bind's userInfo, so a rebind replaces the listener with
                // one for the new user.
                this.avatarView.setOnClickListener(view -> openProfile(userInfo, view));
                this.nameView.setText(userInfo.getNickName());
                HSImageView mHSImageView = this.medalView;
                ImageModel mImageModel = null;
                if (userInfo.getUserHonor() != null) {
                    mImageModel = userInfo.getUserHonor().getLevelIcon();
                }
                // The medal is hidden (8, View.GONE) when the user has no honor, no level icon, or
                // an icon with no URLs; otherwise it loads with AvatarLoadCallback for resizing
                // and is shown.
                if (mImageModel == null || CollectionUtils.isEmpty(mImageModel.getUrls())) {
                    this.medalView.setVisibility(8);
                } else {
                    ImageLoader.showModelWithListener(mHSImageView, mImageModel, new AvatarLoadCallback(this));
                    this.medalView.setVisibility(0);
                }
            }
        }
    }

    @Override
    public void onUpdateAdminFailed(boolean succeed, Exception exp) {
        // Acts only when succeed is false: restores the cancel button, hides the progress that
        // ConfirmCancelListener showed, and shows the exception as an error.
        if (!PatchProxy.proxy(new Object[]{new Byte(succeed ? (byte) 1 : 0), exp}, this, changeQuickRedirect, false, 34302).isSupported && !succeed) {
            this.cancelButton.setVisibility(0);
            this.cancelProgress.setVisibility(8);
            ErrorToaster.showError(this.context, exp);
        }
    }

    @Override
    public void onUpdateAdminSuccess(boolean succeed, User user) {
        // Acts only when succeed is false, the value used for removal, so the posted
        // AdminChangeEvent has isAdmin false for that user id.
        if (!PatchProxy.proxy(new Object[]{new Byte(succeed ? (byte) 1 : 0), user}, this, changeQuickRedirect, false, 34304).isSupported && !succeed) {
            this.cancelButton.setVisibility(0);
            this.cancelProgress.setVisibility(8);
            EventBus.getInstance().post(new AdminChangeEvent(succeed, user.getId()));
            ToastUtils.showResToast(R.string.garvinia_live_profile_manage_cancel_success);
        }
    }

    /**
     * Admin list results are not handled by a row.
     */
    @Override
    public void onFetchAdminListResult(AdminListInfo adminListInfo, Exception exception) {
    }

    /**
     * Builds a new HashMap on each call, so callers can add keys without affecting other logs;
     * adminInfo must already be set by bind.
     */
    public final Map<String, String> buildParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34306);
        if (result.isSupported) {
            return (Map) result.result;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("anchor_id", String.valueOf(this.anchorId));
        hashMap.put("room_id", String.valueOf(this.roomId));
        // Adds the target user's id under to_user_id through LiveUtils.
        LiveUtils.putUserId(this.adminInfo.userInfo, hashMap, "to_user_id");
        return hashMap;
    }
}
