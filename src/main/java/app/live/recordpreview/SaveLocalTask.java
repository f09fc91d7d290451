/*
 * Runs the copy on a background thread: doInBackground takes the recording's path as its first
 * argument and returns where it was saved. onPostExecute then runs on the main thread and wraps
 * that result in a message for the handler. Every failure, thrown or checked, ends as a null
 * result.
 */
package app.live.recordpreview;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;

import app.common.util.FileUtils2;
import app.common.util.ScreenUtils2;
import app.file.BdMediaFileSystem;
import app.share.poster.PosterBitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

/**
 * <p/>
 * 保存录制文件到本地相册: copies the recording into the shared gallery and posts the result to the
 * handler under the given what: the media-store Uri while the media-store setting is on, else the
 * copied File in the camera folder; null when the save failed.
 */
public class SaveLocalTask extends AsyncTask<String, Void, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = SaveLocalTask.class.getSimpleName();
    public android.os.Handler handler;
    public int messageWhat;

    public SaveLocalTask(android.os.Handler handler, int what) {
        this.handler = handler;
        this.messageWhat = what;
    }

    @Override
    protected Object doInBackground(String... params) {
        // A missing, empty or absent path ends the task with null, and that null is still posted
        // to the handler.
        if (params == null || params.length < 1 || TextUtils.isEmpty(params[0]))
            return null;
        File source = new File(params[0]);
        if (!source.exists())
            return null;
        Context context = ScreenUtils2.getContext();
        try {
            // The setting is read on each run, so each save picks its branch anew.
            if (LiveSettingKeys.LIVE_ENABLE_SAVE_RECORD_MEDIA_STORE.getValue()) {
                Uri uri = BdMediaFileSystem.createFileUri(context, source.getName());
                // The resolver may give no stream for the new Uri; then nothing is copied and the
                // result is null.
                OutputStream output = context.getContentResolver().openOutputStream(uri);
                if (output == null)
                    return null;
                FileUtils2.copyFile(new FileInputStream(source), output);
                return uri;
            }
            File directory = new File(PosterBitmapUtils.cameraDirectory);
            // When ensureDirectory reports false, the task ends with null before any copy starts.
            if (!FileUtils2.ensureDirectory(directory))
                return null;
            // The copy keeps the source's file name, so saving the same recording twice aims at
            // the same file.
            File target = new File(directory, source.getName());
            FileUtils2.copyFile(new FileInputStream(source), new java.io.FileOutputStream(target));
            return target;
        } catch (Exception e) {
            // Exceptions from either branch are logged here and turned into a null result rather
            // than ending the task.
            Logger.e(TAG, e.toString());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result goes out as the message's obj under messageWhat: a Uri, a File or null.
        handler.obtainMessage(messageWhat, result).sendToTarget();
    }
}
