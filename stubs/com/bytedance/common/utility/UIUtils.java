// Replaces the maker's UI utility (com.bytedance.common.utility.UIUtils): toasts, visibility and
// unit conversion through Android's own API.
package com.bytedance.common.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

public class UIUtils {
    public static void displayToast(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void displayToast(Context context, int resId) {
        if (context == null) return;
        displayToast(context, context.getString(resId));
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    public static float dip2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
