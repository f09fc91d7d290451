package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.j.f.e.r_2;
import g.j.f.f.d;

public class CircleImageView extends AnimatedImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void applyCircleRounding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128424).isSupported) {
            return;
        }
        d roundingParams = new d();
        // round as a circle
        roundingParams.b = true;
        // A fresh rounding object is set each time, replacing any earlier rounding on this
        // hierarchy.
        getHierarchy().w(roundingParams);
        getHierarchy().o(r_2.g_4);
    }

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
