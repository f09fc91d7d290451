package com.ss.android.ugc.aweme.carplay.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The back arrow at the top left of the car screens' pages; the page sets its click listener.
 */
public class BackView extends AppCompatImageView {

    public BackView(Context context) {
        super(context);
    }

    public BackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the arrow in white, for pages on a dark background (their text turns white too). */
    public void setDarkTheme() {
        setColorFilter(Color.WHITE);
    }
}
