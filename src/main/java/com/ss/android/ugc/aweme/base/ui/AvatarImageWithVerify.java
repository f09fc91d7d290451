/*
 * Puts the avatar of one User into the round image that AvatarImageView prepares. setData loads
 * only the first URL of the avatar thumbnail. The live ring is a foreground drawable, so showing
 * or hiding it never reloads or alters the image underneath.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.List;

/**
 * A user's round avatar in the user lists: setData shows the user's avatar thumbnail; while the
 * user is live a coloured ring is drawn around it (showLiveStatus / hideLiveStatus).
 */
public class AvatarImageWithVerify extends AvatarImageView {
    /**
     * Fully opaque ring colour, parsed once for all instances.
     */
    private static final int LIVE_RING_COLOR = Color.parseColor("#FFFE2C55");

    public AvatarImageWithVerify(Context context) {
        super(context);
    }

    public AvatarImageWithVerify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageWithVerify(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(User user) {
        UrlModel thumb = user == null ? null : user.getAvatarThumb();
        List<String> urls = thumb == null ? null : thumb.getUrlList();
        // A null user, a missing thumb or an empty list all clear the image, so no picture from an
        // earlier setData stays shown.
        if (urls == null || urls.isEmpty()) {
            setImageURI((String) null);
        } else {
            setImageURI(urls.get(0));
        }
    }

    public void showLiveStatus() {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // The stroke is 2 dp rounded to pixels with a floor of 1: density 1.5 gives 3 px, and
        // density 0.2 gives round(0.4) = 0, raised to 1.
        ring.setStroke(Math.max(1, Math.round(2 * getResources().getDisplayMetrics().density)), LIVE_RING_COLOR);
        // The oval stretches to the view's bounds and is drawn over the image.
        setForeground(ring);
    }

    public void hideLiveStatus() {
        setForeground(null);
    }
}
