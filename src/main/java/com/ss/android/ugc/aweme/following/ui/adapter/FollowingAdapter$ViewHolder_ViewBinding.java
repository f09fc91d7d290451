/*
 * Attaches the six view fields of a FollowingAdapter.ViewHolder to child views of a row layout and
 * later clears them. The constructor looks up each view by resource id and casts it to the field's
 * type. The holder field records whether the bindings are live. unbind may run only once per
 * binding, because a second call finds holder already null and throws.
 */
package com.ss.android.ugc.aweme.following.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.AvatarImageWithVerify;
import com.ss.android.ugc.aweme.following.ui.view.FollowUserBtn;

public class FollowingAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Non-null from construction until unbind; unbind reads null here as a sign that the bindings
     * were already cleared.
     */
    public FollowingAdapter.ViewHolder holder;

    public FollowingAdapter$ViewHolder_ViewBinding(FollowingAdapter.ViewHolder target, View source) {
        this.holder = target;
        // Each lookup is required, so a missing view or one of another type fails construction,
        // and the quoted field name appears in that error.
        target.ivAvatar =
            Utils.findRequiredViewAsType(source, R.id.iv_avatar,
                "field 'ivAvatar'",
                AvatarImageWithVerify.class);
        target.contentContainer =
            Utils.findRequiredViewAsType(source, R.id.user_content_container,
                "field 'contentContainer'", ViewGroup.class);
        target.txtUserName =
            Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'",
                TextView.class);
        target.txtDesc =
            Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'",
                TextView.class);
        target.txtFollow =
            Utils.findRequiredViewAsType(source, R.id.txt_follow, "field 'txtFollow'",
                FollowUserBtn.class);
        target.rmFollower =
            Utils.findRequiredViewAsType(source, R.id.remove_follower, "field 'rmFollower'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        // When the patch proxy reports support, the clearing below is skipped entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134778).isSupported) {
            return;
        }
        FollowingAdapter.ViewHolder target = this.holder;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Holder is cleared before the fields, so any later unbind call hits the null check and
        // throws.
        this.holder = null;

        target.ivAvatar = null;
        target.contentContainer = null;
        target.txtUserName = null;
        target.txtDesc = null;
        target.txtFollow = null;
        target.rmFollower = null;
    }
}
