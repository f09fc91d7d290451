package com.bytedance.android.live.renberex.chatroom.chatroom.interact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.util.DisplayUtils;

public class CustomOnlineFriendsCircleContainer extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int itemSize;
    public int badgeSize;
    public int itemSpacing;
    public int badgeMargin;

    public CustomOnlineFriendsCircleContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // When the patch proxy takes over, the method returns before the sizes below are set, so
        // all four fields stay 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14243).isSupported) {
            return;
        }
        // Spacing is smaller than the item size, so neighbouring items overlap: 18dp items placed
        // 12dp apart overlap by 6dp.
        this.itemSize = (int) DisplayUtils.dpToPx(getContext(), 18.0f);
        this.badgeSize = (int) DisplayUtils.dpToPx(getContext(), 4.0f);
        this.itemSpacing = (int) DisplayUtils.dpToPx(getContext(), 12.0f);
        this.badgeMargin = (int) DisplayUtils.dpToPx(getContext(), 3.0f);
    }
}
