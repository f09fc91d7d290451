/*
 * Shows a short, centered custom toast from an inflated layout with an optional icon, text and a
 * text drawable on the left. Both convenience methods send their input to showIconToast, leaving
 * unused arguments at 0 or null. showIconToast fills the layout and hands it to showSystemToast.
 * Each method first asks PatchProxy whether the call is handled elsewhere and returns early if it
 * is.
 */
package app.ui.toast3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import java.lang.ref.WeakReference;

public class ToastHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new WeakReference<>(null);
    }

    public static void showToast(Context context, CharSequence str) {
        if (PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 102525).isSupported) {
            return;
        }
        // Passing 0 for the icon and the string id means the icon is hidden and the given text is
        // shown.
        showIconToast(context, 0, null, 0, str, 0, null);
    }

    public static void showToastWithIcon(Context context, CharSequence str, int icon) {
        if (PatchProxy.proxy(new Object[]{context, str, new Integer(icon)}, null, changeQuickRedirect, true, 102534).isSupported) {
            return;
        }
        showIconToast(context, icon, null, 0, str, 0, null);
    }

    public static void showIconToast(Context context, int icon, Drawable drawableIcon, int str, CharSequence text, int textIcon, Drawable drawableTextIcon) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(icon), null, new Integer(str), text, new Integer(textIcon), null}, null, changeQuickRedirect, true, 102532).isSupported) {
            return;
        }
        try {
            View layout = LayoutInflater.from(context).inflate(R.layout.dux_popup_toast, null);
            ImageView toastIcon = layout.findViewById(R.id.icon);
            // A zero icon hides the ImageView and clears the container's minimum size, so a
            // text-only toast shrinks to fit its text.
            if (icon != 0) {
                toastIcon.setImageResource(icon);
            } else {
                toastIcon.setVisibility(View.GONE);
                LinearLayout toastView = layout.findViewById(R.id.toast_container);
                toastView.setMinimumHeight(0);
                toastView.setMinimumWidth(0);
            }
            TextView textView = layout.findViewById(R.id.text);
            textView.setTextColor(ContextCompat.getColor(context, R.color.ConstTextInverse));
            // A non-zero string resource id takes priority over the text argument.
            if (str != 0) {
                textView.setText(str);
            } else {
                textView.setText(text);
            }
            // textIcon is a drawable resource id placed left of the text. When it is zero, any
            // compound drawables are cleared.
            if (textIcon != 0) {
                textView.setCompoundDrawablesWithIntrinsicBounds(textIcon, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            showSystemToast(context, layout);
        } catch (Exception e2) {
            Logger.e("DuxToast", "error on showSystemToast", e2);
        }
    }

    private static void showSystemToast(Context context, View view) {
        if (PatchProxy.proxy(new Object[]{context, view}, null, changeQuickRedirect, true, 102533).isSupported) {
            return;
        }
        // The Toast is created on the application context, not on the context that was passed in.
        Context application = context.getApplicationContext();
        Toast toast = new Toast(application);
        toast.setDuration(Toast.LENGTH_SHORT);
        // CENTER with zero offsets places the toast in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.show();
    }

}
