// Replaces the maker's view compatibility helper (com.bytedance.common.util.JellyBeanV16Compat):
// setting a view's background drawable.
package com.bytedance.common.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class JellyBeanV16Compat {
    public static void setViewBackground(View view, Drawable background) {
        if (view != null) view.setBackground(background);
    }
}
