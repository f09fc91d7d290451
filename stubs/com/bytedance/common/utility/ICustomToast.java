// Replaces the maker's custom-toast interface (com.bytedance.common.utility.ICustomToast): a context
// that draws its own toasts instead of the system's.
package com.bytedance.common.utility;

public interface ICustomToast {
    void showCustomToast(String text);

    void showCustomToast(String text, int stringResId, int duration);

    void showCustomToast(int iconResId, String text);

    void showCustomToast(int iconResId, String text, int iconStringId, int duration);

    void showCustomLongToast(int iconResId, String text);

    void dismissCustomToast();
}
