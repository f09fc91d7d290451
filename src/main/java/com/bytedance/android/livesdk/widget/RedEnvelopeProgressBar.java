package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal bar of the lucky box rush countdown: the elapsed share of the wait in percent, 0 to
 * 100, animated through its "progress" property.
 */
public class RedEnvelopeProgressBar extends ProgressBar {

    public RedEnvelopeProgressBar(Context context) {
        this(context, null);
    }

    public RedEnvelopeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
