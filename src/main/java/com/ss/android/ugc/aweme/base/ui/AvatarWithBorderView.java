/*
 * Adds a one-dp border to the rounded avatar image and lets callers change the border's color and
 * width. Each method reads the hierarchy's current RoundingParams, edits them in place and sets
 * them back, so each change builds on whatever rounding is already in place. When no rounding
 * params are set, all three methods do nothing.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.ugc.aweme.R;

public class AvatarWithBorderView extends AvatarImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void refreshBorder() {
        // Robust hot-patch hook
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128416).isSupported) {
            return;
        }
        // The parent refresh runs first, so the border values below are the last ones written.
        super.refreshBorder();
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params != null) {
            params.setBorderWidth((float) UIUtils.dip2Px(getContext(), 1.0f));
            params.setBorderColor(getResources().getColor(R.color.avatar_border_color));
            // A padding of the same 1dp as the border keeps a gap between the border and the
            // image.
            params.setPadding(UIUtils.dip2Px(getContext(), 1.0f));
            // Writing the params back is what makes the hierarchy apply the edited values.
            getHierarchy().setRoundingParams(params);
        }
    }

    public void setBorderColor(int colorResId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(colorResId)}, this, changeQuickRedirect, false, 128417).isSupported) {
            return;
        }
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params != null) {
            // colorResId is a color resource id, not a color value, and is resolved to a color
            // here.
            params.setBorderColor(ContextCompat.getColor(getContext(), colorResId));
            getHierarchy().setRoundingParams(params);
        }
    }

    public void setBorderWidth(int width) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(width)}, this, changeQuickRedirect, false, 128418).isSupported) {
            return;
        }
        RoundingParams params = getHierarchy().getRoundingParams();
        if (params != null) {
            // width is in dp. For example, 2 becomes 2 times the screen density in pixels, which
            // is 6 on a 3.0-density screen.
            params.setBorderWidth((float) UIUtils.dip2Px(getContext(), (float) width));
            getHierarchy().setRoundingParams(params);
        }
    }

    public AvatarWithBorderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
