// Replaces the maker's UI utility (com.bytedance.common.utility.UIUtils): toasts, visibility, layout
// sizes and margins, and unit conversion through Android's own API. A size or margin of -3
// (LAYOUT_PARAMS_KEEP_OLD) leaves that value unchanged.
package com.bytedance.common.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class UIUtils {
    public static final int LAYOUT_PARAMS_KEEP_OLD = -3;

    public static void displayToast(Context context, String text) {
        displayToast(context, text, Toast.LENGTH_SHORT);
    }

    /** Shows the text for the given Toast duration. */
    public static void displayToast(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) return;
        Toast.makeText(context, text, duration).show();
    }

    public static void displayToast(Context context, int resId) {
        if (context == null) return;
        displayToast(context, context.getString(resId));
    }

    /** Shows the text with the icon above it in a toast of its own view. */
    @SuppressWarnings("deprecation")
    public static void displayToastWithIcon(Context context, int iconRes, int textRes) {
        if (context == null) return;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView text = new TextView(context);
        text.setText(textRes);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) view.setVisibility(visibility);
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void detachFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
    }

    public static void setText(TextView view, CharSequence text) {
        if (view == null) return;
        view.setText(text == null ? "" : text);
    }

    public static void setClickListener(boolean clickable, View view, View.OnClickListener listener) {
        if (view == null) return;
        view.setOnClickListener(clickable ? listener : null);
        view.setClickable(clickable);
    }

    public static void setLayoutParams(View view, int width, int height) {
        updateLayout(view, width, height);
    }

    public static void updateLayout(View view, int width, int height) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width == LAYOUT_PARAMS_KEEP_OLD ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                    height == LAYOUT_PARAMS_KEEP_OLD ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
            view.setLayoutParams(params);
            return;
        }
        if (width != LAYOUT_PARAMS_KEEP_OLD) params.width = width;
        if (height != LAYOUT_PARAMS_KEEP_OLD) params.height = height;
        view.setLayoutParams(params);
    }

    public static void updateLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != LAYOUT_PARAMS_KEEP_OLD) params.leftMargin = left;
        if (top != LAYOUT_PARAMS_KEEP_OLD) params.topMargin = top;
        if (right != LAYOUT_PARAMS_KEEP_OLD) params.rightMargin = right;
        if (bottom != LAYOUT_PARAMS_KEEP_OLD) params.bottomMargin = bottom;
        view.setLayoutParams(params);
    }

    public static float dip2Px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) return 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) return 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Locks the activity to landscape (true) or portrait (false). */
    public static void requestOrienation(Activity activity, boolean landscape) {
        if (activity == null) return;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
