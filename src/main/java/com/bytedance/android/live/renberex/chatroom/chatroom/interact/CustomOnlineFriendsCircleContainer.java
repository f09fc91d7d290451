/*
 * Draws a compact row of up to three overlapping guest avatars. The constructor converts fixed dp
 * sizes to pixels once, and `bindAvatars` reads those sizes to place each avatar cell and its
 * optional badge. Each call removes the previous children first, so the row shows only the latest
 * list.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.ui.util.DisplayUtils;
import app.sytato.scale.GuestInfo;

import java.util.List;

public class CustomOnlineFriendsCircleContainer extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemSize;
    public int badgeSize;
    public int itemSpacing;
    public int badgeMargin;

    public CustomOnlineFriendsCircleContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // When the patch redirect reports the call as handled, the constructor returns before the
        // size fields are assigned, so they stay at zero.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14243).isSupported) {
            return;
        }
        this.itemSize = (int) DisplayUtils.dpToPx(getContext(), 18.0f);
        this.badgeSize = (int) DisplayUtils.dpToPx(getContext(), 4.0f);
        // The spacing is smaller than the 18dp item, so each cell overlaps the previous one by
        // 6dp, and three cells span 18 + 2 × 12 = 42dp.
        this.itemSpacing = (int) DisplayUtils.dpToPx(getContext(), 12.0f);
        this.badgeMargin = (int) DisplayUtils.dpToPx(getContext(), 3.0f);
    }

    /**
     * The small twin of OnlineFriendsCircleContainer.bindFriends: rebuilds the row from scratch
     * and shows at most the first three guests, each overlapping the previous one, with the
     * online badge on active guests.
     */
    public void bindAvatars(List<GuestInfo> list) {
        removeAllViews();
        // Guests after the third are ignored. An empty list leaves the row with no children, and a
        // null list throws on `size()`.
        int min = Math.min(list.size(), 3);
        for (int i = 0; i < min; i++) {
            GuestInfo guestInfo = list.get(i);
            RelativeLayout item = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(this.itemSize, this.itemSize);
            // Cells are offset from the left by index: i = 0, 1, 2 gives 0, 12 and 24dp, converted
            // to pixels.
            itemParams.leftMargin = this.itemSpacing * i;
            addView(item, itemParams);
            HSImageView avatar = new HSImageView(getContext());
            item.addView(avatar, new RelativeLayout.LayoutParams(this.itemSize, this.itemSize));
            ImageLoader.loadImage(avatar, guestInfo.user.getAvatarThumb(), R.drawable.garvinia_ic_withdraw_default_avatar, ContextCompat.getColor(getContext(), R.color.white), DisplayUtils.dpToPx(getContext(), 1.0f), null);
            if (guestInfo.isActive) {
                HSImageView badge = new HSImageView(getContext());
                RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(this.badgeSize, this.badgeSize);
                badgeParams.addRule(ALIGN_PARENT_BOTTOM);
                badgeParams.addRule(ALIGN_PARENT_RIGHT);
                badgeParams.rightMargin = this.badgeMargin;
                badge.setImageResource(R.drawable.garvinia_bg_online_friends_thumb);
                item.addView(badge, badgeParams);
            }
        }
        // The first avatar is drawn on top.
        for (int childCount = getChildCount() - 1; childCount >= 0; childCount--) {
            // `bringToFront` moves the chosen child to the end of the draw order. For cells A, B,
            // C the loop gives A,B,C, then A,C,B, then C,B,A, so A is drawn last.
            getChildAt(childCount).bringToFront();
        }
    }
}
