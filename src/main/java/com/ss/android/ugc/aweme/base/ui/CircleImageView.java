/*
 * Replaces the image's rounding with a plain circle and center-crops the image to fill it.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;

public class CircleImageView extends AnimatedImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void applyCircleRounding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128424).isSupported) {
            return;
        }
        // A fresh RoundingParams is used, so any border or padding set earlier on the hierarchy is
        // dropped.
        RoundingParams roundingParams = new RoundingParams();
        // round as a circle
        roundingParams.setRoundAsCircle(true);
        getHierarchy().setRoundingParams(roundingParams);
        // CENTER_CROP scales the image to cover the whole circle and trims the longer side,
        // instead of leaving empty corners.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
