/*
 * Deletes the file named by the broadcast's "file_path" string extra, logging the path first. A
 * null intent or an empty path is ignored, and the delete runs only when the file exists.
 */
package com.bytedance.live.memoryleak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class DeleteReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the patch proxy reports the call as supported, the rest of this method is skipped.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 113265).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        String path = intent.getStringExtra("file_path");
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Log.i("MemoryLeakAnalyzer", "DeleteReceiver, delete file: " + path);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
