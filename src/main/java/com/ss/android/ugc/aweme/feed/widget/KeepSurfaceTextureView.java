package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/** The texture view a feed card's video is drawn on when the card uses a texture, not a surface. */
public class KeepSurfaceTextureView extends TextureView {
    public KeepSurfaceTextureView(Context context) {
        super(context);
    }

    public KeepSurfaceTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
