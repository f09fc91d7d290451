// Stand-in for the maker's utility library's ClipboardCompat (com.bytedance.common.utility.android,
// outside code): puts a text on the system clipboard under a label.
package com.bytedance.common.utility.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardCompat {
    public static void setText(Context context, CharSequence label, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
