/*
 * Shows a waiting panel of avatars and picks one of three layouts by how many other linked members
 * there are. The constructor inflates the layout into this view. updateAvatars then filters the
 * member list against the current user and fills the matching layout. Each method first hands its
 * arguments to PatchProxy and runs its own body only when the result is not supported.
 */
package com.bytedance.android.live.renberex.interact.audience.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.R;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.user.model2.UserInfo;
import app.sytato.model.SytatoMember;

import java.util.ArrayList;
import java.util.List;

public class AudienceInteractWaitingView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AudienceInteractWaitingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById lookups in updateAvatars depend on this step.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18028).isSupported) {
            LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_audience_interact_wait, this);
        }
    }

    /**
     * userInfo is read before any check, so it must be non-null; a null list is treated like an
     * empty one.
     */
    public void updateAvatars(List<SytatoMember> list, UserInfo userInfo) {
        if (!PatchProxy.proxy(new Object[]{list, userInfo}, this, changeQuickRedirect, false, 18027).isSupported) {
            ArrayList arrayList = new ArrayList();
            ImageModel avatarThumb = userInfo.getAvatarThumb();
            if (list != null) {
                // Keep only other linked users, skipping the current one
                for (SytatoMember sytatoMember : list) {
                    // Members with a null user are also dropped, since their avatar is read later.
                    // For example, [current user, null-user member, another user] leaves one
                    // entry, so the "two" layout is chosen.
                    if (!(sytatoMember.user == null || sytatoMember.user.getId() == userInfo.getId())) {
                        arrayList.add(sytatoMember);
                    }
                }
            }
            // All three layouts are hidden first (8 is GONE), so only the one chosen below shows,
            // even after an earlier call displayed another.
            findViewById(R.id.one).setVisibility(8);
            findViewById(R.id.two).setVisibility(8);
            findViewById(R.id.three).setVisibility(8);
            if (Lists.isEmpty(arrayList)) {
                HSImageView hSImageView = (HSImageView) findViewById(R.id.one);
                hSImageView.setVisibility(0);
                ImageLoader.showModelHS(hSImageView, avatarThumb);
            } else if (arrayList.size() == 1) {
                findViewById(R.id.two).setVisibility(0);
                ImageLoader.showModelHS((HSImageView) findViewById(R.id.two_my), avatarThumb);
                ImageLoader.showModelHS((HSImageView) findViewById(R.id.two_other), ((SytatoMember) arrayList.get(0)).user.getAvatarThumb());
            } else {
                findViewById(R.id.three).setVisibility(0);
                ImageLoader.showModelHS((HSImageView) findViewById(R.id.three_my), avatarThumb);
                ImageLoader.showModelHS((HSImageView) findViewById(R.id.three_other), ((SytatoMember) arrayList.get(0)).user.getAvatarThumb());
            }
        }
    }
}
