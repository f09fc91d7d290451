// Replaces the maker's preference-editor helper (com.bytedance.common.utility.persistent.SharedPrefsEditorCompat):
// writes the editor's changes in the background.
package com.bytedance.common.utility.persistent;

import android.content.SharedPreferences;

public class SharedPrefsEditorCompat {
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) editor.apply();
    }
}
