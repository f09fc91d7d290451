/*
 * Deletes recorded files on an AsyncTask background thread. The paths come as one String array in
 * the first argument. Null entries are skipped, each failed delete is logged, and the task always
 * returns null.
 */
package app.live.recordpreview;

import android.os.AsyncTask;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import java.io.File;

/**
 * <p/>
 * 删除所录制文件
 */
public class FileDeleteTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = FileDeleteTask.class.getSimpleName();

    @Override
    public Object doInBackground(Object[] params) {
        // The raw varargs array must really be a String[][], otherwise this cast throws; only its
        // first element is read.
        return doInBackground((String[][]) params);
    }

    private Void doInBackground(String[][] params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 40180);
        if (result.isSupported)
            return (Void) result.result;
        // If there are no arguments or the path array is empty, the task returns at once and
        // nothing is deleted.
        if (params == null || params.length < 1 || params[0].length < 1)
            return null;

        for (int i = 0; i < params[0].length; i++) {
            if (params[0][i] == null)
                continue;
            // File.delete also returns false when the file does not exist, so missing paths get
            // logged too.
            if (!new File(params[0][i]).delete()) {
                Logger.e(TAG, LiveUtils.newBuilder("Delete file failed, file path is ").append(params[0][i]).toString());

            }
        }

        return null;
    }
}
