package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;

/**
 * A user's avatar: a remote image drawn as a circle. Subclasses style its border in refreshBorder.
 */
public class AvatarImageView extends RemoteImageView {

    public AvatarImageView(Context context) {
        super(context);
        refreshBorder();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshBorder();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshBorder();
    }

    /** Rounds the image as a circle, keeping any border already set on the hierarchy. */
    public void refreshBorder() {
        GenericDraweeHierarchy hierarchy = getHierarchy();
        if (hierarchy == null) {
            return;
        }
        RoundingParams params = hierarchy.getRoundingParams();
        if (params == null) {
            params = RoundingParams.asCircle();
        } else {
            params.setRoundAsCircle(true);
        }
        hierarchy.setRoundingParams(params);
    }
}
