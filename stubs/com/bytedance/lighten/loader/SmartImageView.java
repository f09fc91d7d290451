package com.bytedance.lighten.loader;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.android.live.core.widget.HSImageView;

/**
 * Replaces the Lighten image library's SmartImageView (outside code that no registry serves): an image view
 * that the app's own Fresco-based loader fills, so it is the app's HSImageView under the library's name.
 */
public class SmartImageView extends HSImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
