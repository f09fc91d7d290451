package com.ss.android.ugc.aweme.carplay.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the car play pages that show a document (user agreement, privacy policy).
 */
public class CarPlayWebView extends WebView {

    public CarPlayWebView(Context context) {
        super(context);
    }

    public CarPlayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarPlayWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
