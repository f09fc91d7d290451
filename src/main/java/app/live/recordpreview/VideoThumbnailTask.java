/*
 * Extracts a thumbnail frame from a video file on a background thread, saves it as a PNG, and
 * hands the saved path to a Handler. doInBackground takes the video path as its first parameter
 * and returns the saved file path, or null on any failure. onPostExecute posts that value, null
 * included, as the message obj, using the what code given at construction.
 */
package app.live.recordpreview;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;

import java.io.IOException;

/**
 * <p/>
 * 获取视频缩略图的异步任务
 */
public class VideoThumbnailTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = VideoThumbnailTask.class.getSimpleName();
    public android.os.Handler handler;
    /**
     * The what code that lets the receiving handler tell this task's result apart from its other
     * messages.
     */
    public int messageWhat;

    /**
     * @param action 执行结果回调handler
     */
    public VideoThumbnailTask(android.os.Handler action, int what) {
        this.handler = action;
        this.messageWhat = what;
    }

    @Override
    public Object doInBackground(Object[] params) {

        // The array must really be a String[], or the cast throws; element zero is the video path.
        return doInBackgroundInternal((String[]) params);
    }

    private String doInBackgroundInternal(String... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 40179);
        if (result.isSupported)
            return (String) result.result;
        if (params == null || params.length < 1 || TextUtils.isEmpty(params[0]))
            return null;
        // MINI_KIND is passed to ThumbnailUtils; null means the frame could not be
        // extracted.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(params[0], MediaStore.Video.Thumbnails.MINI_KIND);
        if (thumbnail == null)
            return null;
        // A millisecond timestamp keeps file names apart for tasks started at different moments.
        String fileName = System.currentTimeMillis() + ".png";
        String filePath = RecordFileUtils.getThumbnailFilePath(ScreenUtils2.getContext(), fileName);
        if (filePath == null)
            return null;
        try {
            RecordFileUtils.saveBitmap(thumbnail, filePath);
            return filePath;
        } catch (IOException e) {
            Logger.e(TAG, e.toString());
        } finally {
            // Recycling in finally frees the bitmap's memory whether saving succeeded or threw.
            if (!thumbnail.isRecycled())
                thumbnail.recycle();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object str) {
        String cover = (String) str;
        if (PatchProxy.proxy(new Object[]{cover}, this, changeQuickRedirect, false, 40178).isSupported)
            return;
        // This runs on the main thread. A null cover stands for every failure case above, so the
        // receiver must handle null.
        handler.obtainMessage(messageWhat, cover)
                .sendToTarget();
    }

}
