package app.live.scene;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.logging.LogUtils;

/**
 * Picks a picture from the gallery for an upload (the voice room's own background): pick() opens
 * the gallery from the fragment (or the activity), onActivityResult copies the picked picture into
 * the app's cache as NAME.jpg and hands its path to the UploadListener and to onPickListener. The
 * aspect and output size go with the pick request as crop hints.
 */
public class ImagePickerPresenter {
    public static final int REQUEST_CODE = 40101;

    /** Told the path of each picked picture, after the upload listener. */
    public interface OnPickListener {
        void onPick(String path);
    }

    public OnPickListener onPickListener;

    private final Activity activity;
    private final Fragment fragment;
    private final String name;
    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;
    private final SceneHost.UploadListener listener;
    private final Bundle extras;
    private final String taskId;

    public ImagePickerPresenter(Activity activity, Fragment fragment, String name, int aspectX, int aspectY,
                                int outputX, int outputY, SceneHost.UploadListener listener, Bundle extras,
                                String taskId) {
        this.activity = activity;
        this.fragment = fragment;
        this.name = name;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        this.listener = listener;
        this.extras = extras;
        this.taskId = taskId;
    }

    /** Opens the gallery; the result comes back through onActivityResult. */
    public void pick() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (fragment != null && fragment.isAdded()) {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } else if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        if (resultCode != Activity.RESULT_OK || uri == null || activity == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new java.io.IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            LogUtils.error("ImagePickerPresenter", "copy of the picked image failed: " + e);
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }
        String path = file.getAbsolutePath();
        if (listener != null) {
            listener.onImageSelected(path, taskId);
        }
        if (onPickListener != null) {
            onPickListener.onPick(path);
        }
    }
}
