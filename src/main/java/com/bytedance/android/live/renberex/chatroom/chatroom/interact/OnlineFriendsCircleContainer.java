/*
 * Renders up to three larger overlapping guest avatars, marks active guests with a badge, and
 * reports whether any shown guest is active. The constructor turns fixed dp sizes into pixel
 * fields, which `bindFriends` then uses for each cell's size, horizontal offset and badge
 * placement. Every `bindFriends` call discards the existing children and builds new cells. It then
 * reverses their draw order so the earliest guest sits above the later ones.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.ui.util.DisplayUtils;
import app.sytato.scale.GuestInfo;

import java.util.List;

public class OnlineFriendsCircleContainer extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemSize;
    public int badgeSize;
    public int itemSpacing;
    public int badgeMargin;

    public OnlineFriendsCircleContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // If the redirect handles construction, the constructor returns early and the four sizes
        // are never set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14320).isSupported) {
            return;
        }
        this.itemSize = (int) DisplayUtils.dpToPx(getContext(), 64.0f);
        this.badgeSize = (int) DisplayUtils.dpToPx(getContext(), 12.0f);
        // With 64dp cells spaced 40dp apart, neighbours overlap by 24dp, and three cells span 64 +
        // 2 × 40 = 144dp.
        this.itemSpacing = (int) DisplayUtils.dpToPx(getContext(), 40.0f);
        this.badgeMargin = (int) DisplayUtils.dpToPx(getContext(), 10.0f);
    }

    public boolean bindFriends(List<GuestInfo> list) {
        // When the redirect handles the call, it supplies the boolean result directly and the
        // layout work below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { list }, this, changeQuickRedirect, false, 14321);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        removeAllViews();
        // Becomes true once any displayed guest is active; guests past the third never affect it.
        boolean z = false;
        int min = Math.min(list.size(), 3);
        for (int i = 0; i < min; i++) {
            GuestInfo guestInfo = list.get(i);
            RelativeLayout relativeLayout2 = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.itemSize, this.itemSize);
            // Offsets grow by itemSpacing per index: 0, 40 and 80dp for the three cells.
            layoutParams2.leftMargin = (this.itemSpacing * i) + 0;
            addView(relativeLayout2, layoutParams2);
            HSImageView simpleDraweeView3 = new HSImageView(getContext());
            relativeLayout2.addView(simpleDraweeView3, new RelativeLayout.LayoutParams(this.itemSize, this.itemSize));
            ImageLoader.loadImage(simpleDraweeView3, guestInfo.user.getAvatarThumb(), R.drawable.garvinia_ic_withdraw_default_avatar, ContextCompat.getColor(getContext(), R.color.white), DisplayUtils.dpToPx(getContext(), 4.0f), null);
            if (guestInfo.isActive) {
                // Small badge in the bottom-right corner of the avatar
                SimpleDraweeView simpleDraweeView2 = new HSImageView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.badgeSize, this.badgeSize);
                // The rule values 12 and 11 are RelativeLayout.ALIGN_PARENT_BOTTOM and
                // ALIGN_PARENT_RIGHT. The 10dp right margin then pulls the badge in from the cell
                // edge.
                layoutParams.addRule(12);
                layoutParams.addRule(11);
                layoutParams.rightMargin = this.badgeMargin;
                simpleDraweeView2.setImageResource(R.drawable.garvinia_bg_online_friends_thumb);
                relativeLayout2.addView(simpleDraweeView2, layoutParams);
                z = true;
            }
        }
        // Bring children to front in reverse order so the first avatar ends up on top
        for (int childCount = getChildCount() - 1; childCount >= 0; childCount--) {
            // Each `bringToFront` moves the chosen child to the end of the draw list. For cells A,
            // B, C the final order is C, B, A, so A is drawn last.
            getChildAt(childCount).bringToFront();
        }
        // Guests [inactive, active, inactive, active] return true because of the second guest.
        // Guests [inactive, inactive, inactive, active] return false because the fourth is never
        // shown.
        return z;
    }
}
