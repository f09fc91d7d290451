/*
 * Builds file paths for recordings and thumbnails under the app's external cache and files
 * directories, creating each directory before returning a path. A null path means storage is
 * unavailable or the directory could not be made. It also saves bitmaps as JPEG files, reports
 * whether backtracking is in progress from the recorder state or the data center, and has two room
 * checks that return false. getRecordFile caches its directory in sRecordDirectoryPath on the
 * first call.
 */
package app.live.recordpreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.live.room.callback.DrawerEventListener;
import app.recorder.state.RecordState;
import app.recorder.state.Recorder;
import live.util2.LiveUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordFileUtils {
    /**
     * Holds the record directory path built by getRecordFile on its first call; once set, it is
     * reused for every later context.
     */
    public static String sRecordDirectoryPath;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveBitmap(Bitmap bitmap, String filePath) throws IOException {
        if (PatchProxy.proxy(new Object[]{bitmap, filePath}, null, changeQuickRedirect, true, 40300).isSupported) {
            return;
        }
        File fscreenshot = new File(filePath);
        // createNewFile returns false if the file already exists, so an existing path fails with
        // IOException and is never overwritten.
        if (fscreenshot.createNewFile()) {
            OutputStream os = new FileOutputStream(fscreenshot);
            // Always writes JPEG at quality 75, whatever extension the path has.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os);
            os.close();
            // The bitmap is recycled in both branches, so callers must not use it after this call.
            bitmap.recycle();
        } else {
            bitmap.recycle();
            throw new IOException("Can not create screenshot file");
        }
    }

    public static boolean ensureDirectory(String directoryPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{directoryPath}, null, changeQuickRedirect, true, 40295);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        File directory = new File(directoryPath);
        // An existing directory counts as success, and nothing is created.
        if (directory.exists() && directory.isDirectory())
            return true;
        // A plain file at the directory path is deleted first to make room; if the delete fails,
        // the method logs it and returns false.
        if (directory.exists() && !directory.delete()) {
            Logger.e("q", LiveUtils.newBuilder("Can not delete file: ").append(directory.getAbsolutePath()).toString());

            return false;
        }
        // mkdirs also creates any missing parent directories, and its result is returned as is.
        return directory.mkdirs();
    }

    public static String getExternalCacheDirPath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 40299);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (context == null)
            return null;
        File cache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, and that null
        // is passed on to the caller.
        return cache == null ? null : cache.getAbsolutePath();
    }

    /**
     * 从外部缓存的 record 文件夹中获取保存视频的文件路径
     *
     * @param context 函数调用的上下文
     */
    public static String getRecordFilePath(Context context, String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 40296);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Gives, for example, <cache>/record/<fileName>; a null cache directory or a failed mkdir
        // gives null instead of a path.
        String directory = getExternalCacheDirPath(context);
        if (directory == null)
            return null;
        directory = LiveUtils.appendAndBuild(LiveUtils.newBuilder(directory), File.separator, "record");
        if (!ensureDirectory(directory))
            return null;
        return LiveUtils.appendAndBuild(LiveUtils.newBuilder(directory), File.separator, fileName);
    }

    /**
     * 从外部文件目录下的录制文件夹中获取保存视频的文件路径
     *
     * @param context 函数调用的上下文
     */
    public static String getRecordFile(Context context, String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 40294);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The directory is built from the external files directory plus two resource names, and
        // only while the cache is empty.
        if (TextUtils.isEmpty(sRecordDirectoryPath)) {
            File filesDir = context.getExternalFilesDir(null);
            if (filesDir == null)
                return null;
            sRecordDirectoryPath = filesDir.getAbsolutePath()
                    + File.separator
                    + context.getString(R.string.garvinia_live_record_directory_name)
                    + File.separator
                    + context.getString(R.string.garvinia_live_record_record);
        }
        // This check runs on every call, so a deleted directory is created again before the path
        // is returned.
        if (!ensureDirectory(sRecordDirectoryPath))
            return null;
        return LiveUtils.appendAndBuild(new StringBuilder().append(sRecordDirectoryPath), File.separator, fileName);
    }

    /**
     * 从外部缓存的 thumbnail 文件夹中获取保存视频封面图的文件路径
     *
     * @param context 函数调用的上下文
     */
    public static String getThumbnailFilePath(Context context, String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 40298);
        if (result.isSupported) {
            return (String) result.result;
        }
        String directory = getExternalCacheDirPath(context);
        if (directory == null)
            return null;
        directory = LiveUtils.appendAndBuild(LiveUtils.newBuilder(directory), File.separator, "thumbnail");
        if (!ensureDirectory(directory))
            return null;
        return LiveUtils.appendAndBuild(LiveUtils.newBuilder(directory), File.separator, fileName);
    }

    /**
     * 判断当前是否处于回溯中
     *
     * @param data data center
     * @return true 回溯中，false 不在回溯中
     */
    public static boolean isBacktracking(DataCenter data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 40303);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // While the host's recorder is recording this reports backtracking without looking at the
        // data center.
        if (LiveUtils.isRecording())
            return true;
        if (data == null)
            return false;
        // 先取 data_audience_backtrace_service，为空时再取 data_backtrack_service
        Recorder recorder = (Recorder) data.get("data_audience_backtrace_service");
        // The audience recorder takes precedence: when it is present, only its task state decides
        // and the drawer listener is not checked.
        if (recorder != null)
            return recorder.getTask().getState() == RecordState.BACKTRACK_DOING;
        // This is the fallback when no recorder is stored, and a missing listener means no
        // backtracking.
        DrawerEventListener callback = data.get("data_backtrack_service", null);
        return callback != null && callback.getState() == DrawerEventListener.State.BACKTRACK_DOING;
    }

    /**
     * 判断是否可录制此房间，目前总是返回 false
     *
     * @param isLogin 是否已登录
     * @param room    房间
     */
    public static boolean isRoomRecordable(boolean isLogin, Room room) {
        // The boolean is passed to the patch proxy as a Byte of 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0), room}, null,
                changeQuickRedirect, true, 40297);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (room != null && !isLogin) {
            room.getRoomAuthStatus();
        }
        return false;
    }

    /**
     * 检查房间类型以及登录信息，目前总是返回 false
     */
    public static boolean checkRoomLogin(boolean showToast, Room room) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0), room}, null,
                changeQuickRedirect, true, 40304);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (room == null) {
            return false;
        }
        if (showToast) {
            room.getStreamType();
            ServiceLocator.getService(IUserService.class).user().isLogin();
        }
        return false;
    }
}
